package com.cybozu.garoon.mobile.core.model

import kotlinx.serialization.Serializable

/**
 * Serializable form of an access evaluate info whose action is already encoded as JSON.
 */
@Serializable
internal data class AccessEvaluateInfoSurrogate(
    val name: String,
    // A single action is encoded as a plain string, multiple actions as a string array
    val params: ParamsSurrogate
)
