/*
 * Describes a comment's creator and derives from three flags whether they can be mentioned.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import com.cybozu.garoon.mobile.core.model.UserId
import java.net.URL

data class ScheduleEventCommentCreator(
    val id: UserId,
    val name: String,
    val isLoginUser: Boolean,
    val isInvalidUser: Boolean,
    val isNotUsingApp: Boolean,
    val avatarUrl: URL?,
) {
    /**
     * Evaluated once at construction, and true only when all three flags are false.
     */
    val isMentionable: Boolean = !isLoginUser && !isInvalidUser && !isNotUsingApp
}
