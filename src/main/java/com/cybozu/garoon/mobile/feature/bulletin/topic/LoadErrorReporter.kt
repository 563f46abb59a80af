/*
 * Passes a paging load error to the caller's callback at once, then shows it as a snackbar in a
 * coroutine, so the caller does not wait.
 */
package com.cybozu.garoon.mobile.feature.bulletin.topic

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.paging.LoadState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun reportLoadError(
    currentState: LoadState.Error?,
    onError: (Throwable) -> Unit,
    scope: CoroutineScope,
    context: Context,
    snackbarHostState: SnackbarHostState
) {
    // A null state, meaning no error, does nothing.
    val error = currentState?.error ?: return
    onError(error)
    scope.launch {
        showErrorSnackbar(error, context, snackbarHostState)
    }
}
