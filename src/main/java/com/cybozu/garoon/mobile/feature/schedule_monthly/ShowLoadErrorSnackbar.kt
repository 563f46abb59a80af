/*
 * Converts a load error to a localized message and shows it as a long, dismissible snackbar.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

suspend fun showLoadErrorSnackbar(
    error: Throwable,
    context: Context,
    snackbarHostState: SnackbarHostState
) {
    val snackbarErrorMessage = error.toGaroonUiError().errorMessage(context)
    // The call suspends until the snackbar is dismissed or times out, because showSnackbar only
    // returns then.
    snackbarHostState.showSnackbar(
        message = snackbarErrorMessage,
        actionLabel = null,
        withDismissAction = true,
        duration = SnackbarDuration.Long
    )
}
