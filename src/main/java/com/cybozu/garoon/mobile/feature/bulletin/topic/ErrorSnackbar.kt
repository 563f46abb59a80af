/*
 * Shows a throwable as a long, dismissible snackbar whose text is the mapped UI error's message;
 * it suspends while the snackbar is displayed.
 */
package com.cybozu.garoon.mobile.feature.bulletin.topic

import android.content.Context

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

internal suspend fun showErrorSnackbar(
    error: Throwable,
    context: Context,
    snackbarHostState: SnackbarHostState
) {
    val message = error.toGaroonUiError().errorMessage(context)
    snackbarHostState.showSnackbar(
        message = message,
        actionLabel = null,
        withDismissAction = true,
        duration = SnackbarDuration.Long
    )
}
