package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.paging.LoadState

/**
 * Reports a comment refresh error to the supplied [onCommentLoadError] callback.
 *
 * No Snackbar is shown for a refresh failure.
 */
private fun reportCommentRefreshError(
    commentRefreshError: LoadState.Error?,
    onCommentLoadError: (Throwable) -> Unit,
) {
    // A null state means no refresh failure, so the callback is not invoked.
    commentRefreshError?.error?.let { exception ->
        onCommentLoadError(exception)
    }
}
