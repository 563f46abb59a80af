/*
 * Picks the read or unread message from isRead and shows it in a long snackbar with a dismiss
 * button.
 */
package com.cybozu.garoon.mobile.feature.browser

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

internal suspend fun showReadStatusSnackbar(
    snackbarHostState: SnackbarHostState,
    isRead: Boolean,
    markAsReadSnackBarMessage: String,
    markAsUnreadSnackBarMessage: String,
) {
    val message = if (isRead) {
        markAsReadSnackBarMessage
    } else {
        markAsUnreadSnackBarMessage
    }
    // Suspends until the snackbar is closed or times out, and waits its turn if another snackbar
    // is showing.
    snackbarHostState.showSnackbar(
        message = message,
        withDismissAction = true,
        duration = SnackbarDuration.Long,
    )
}
