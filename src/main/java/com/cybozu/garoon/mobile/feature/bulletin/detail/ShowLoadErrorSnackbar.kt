/*
 * Reports a Paging load error to onError, then shows the message as a long snackbar that can be
 * dismissed. A null state does nothing.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.paging.LoadState

suspend fun showLoadErrorSnackbar(
    errorState: LoadState.Error?,
    onError: (Throwable) -> Unit,
    snackbarHostState: SnackbarHostState,
    errorMessage: String
) {
    errorState?.error?.let {
        onError(it)
        snackbarHostState.showSnackbar(errorMessage, withDismissAction = true, duration = SnackbarDuration.Long)
    }
}
