/*
 * Suspending function with an empty body; calling it has no effect.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

internal suspend fun favourCommentNoOp() {
    // no-op
}
