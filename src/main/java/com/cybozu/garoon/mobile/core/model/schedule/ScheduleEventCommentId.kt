/*
 * Serializable wrapper for a comment ID string, also typed as the comments page cursor.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleEventCommentId(
    val id: String,
)
