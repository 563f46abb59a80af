/*
 * Shows a long, dismissible snackbar saying a temporary event cannot be added, unless a snackbar
 * is already on screen.
 */
package com.cybozu.garoon.mobile.feature.schedule

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

suspend fun showTemporaryEventCannotAddSnackbar(
    snackbarHostState: SnackbarHostState,
    temporaryEventCannotAddMessage: String,
) {
    // Returns early while any snackbar is shown, so repeated calls do not queue duplicates.
    if (snackbarHostState.currentSnackbarData != null) return
    snackbarHostState.showSnackbar(
        message = temporaryEventCannotAddMessage,
        withDismissAction = true,
        duration = SnackbarDuration.Long,
    )
}
