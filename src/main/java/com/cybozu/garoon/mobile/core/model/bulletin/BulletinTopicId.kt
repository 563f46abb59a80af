/*
 * Wraps a topic's string id so kotlinx.serialization can encode and decode it.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

import kotlinx.serialization.Serializable

@Serializable
data class BulletinTopicId(
    val id: String,
)
