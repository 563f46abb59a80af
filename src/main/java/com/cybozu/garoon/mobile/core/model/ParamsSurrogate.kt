/*
 * Decodes parameter JSON, mapping snake_case keys onto properties.
 */
package com.cybozu.garoon.mobile.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Action stays a raw JsonElement of any shape; missing optional keys become null.
 */
@Serializable
data class ParamsSurrogate(
    val action: JsonElement,
    @SerialName("app_id")
    val appId: String,
    @SerialName("category_id")
    val categoryId: String? = null,
    @SerialName("event_id")
    val eventId: String? = null,
    val feature: String? = null,
)
