/*
 * Wraps a comment id string in its own type so kotlinx.serialization can serialize it.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

import kotlinx.serialization.Serializable

@Serializable
data class BulletinCommentId(val id: String)
