/*
 * Passes a paging load error to the caller, then optionally shows a long, dismissible snackbar
 * with the given message.
 */
package com.cybozu.garoon.mobile.feature.notification

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.paging.LoadState

internal suspend fun showErrorSnackbar(
    onRefreshError: (Throwable) -> Unit,
    errorState: LoadState.Error,
    showSnackBar: Boolean,
    snackbarHostState: SnackbarHostState,
    loadingMoreErrorMessage: String,
) {
    onRefreshError(errorState.error)
    if (showSnackBar) {
        // showSnackbar suspends until the snackbar is dismissed or times out, so the calling
        // coroutine waits here.
        snackbarHostState.showSnackbar(
            message = loadingMoreErrorMessage,
            withDismissAction = true,
            duration = SnackbarDuration.Long,
        )
    }
}
