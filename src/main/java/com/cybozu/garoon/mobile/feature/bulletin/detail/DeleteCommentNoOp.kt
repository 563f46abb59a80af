package com.cybozu.garoon.mobile.feature.bulletin.detail

/**
 * Empty body: returns at once with no state change or event.
 */
internal suspend fun deleteCommentNoOp() {
    // no-op: after delete action
}
