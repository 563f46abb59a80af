/*
 * Shows a snackbar for a paging load error by launching showLoadErrorSnackbar in the caller's
 * coroutine scope.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.paging.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun loadStateErrorEffect(
    currentState: LoadState.Error?,
    scope: CoroutineScope,
    context: Context,
    snackbarHostState: SnackbarHostState
) {
    val error = currentState?.error
    // A null state or a null error launches nothing, so no snackbar appears.
    if (error != null) {
        scope.launch {
            showLoadErrorSnackbar(error, context, snackbarHostState)
        }
    }
}
