/*
 * The callback runs before the Snackbar, so it fires even if the coroutine is cancelled while the
 * message is showing.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.paging.LoadState

/**
 * Reports a page load error and shows [pageLoadErrorMessage] in a Snackbar.
 */
private suspend fun showPageLoadError(
    pageLoadError: LoadState.Error?,
    onCommentLoadError: (Throwable) -> Unit,
    snackbarHostState: SnackbarHostState,
    pageLoadErrorMessage: String,
) {
    // A null state skips both the callback and the Snackbar.
    pageLoadError?.error?.let { exception ->
        onCommentLoadError(exception)
        // Suspends until the Snackbar is dismissed or times out.
        snackbarHostState.showSnackbar(
            message = pageLoadErrorMessage,
            duration = SnackbarDuration.Long,
            withDismissAction = true,
        )
    }
}
