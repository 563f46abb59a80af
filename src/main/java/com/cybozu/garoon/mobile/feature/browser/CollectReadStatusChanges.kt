/*
 * Sends every read-status change from the view model's notification delegate to one
 * ReadStatusCollector, which turns each change into a snackbar.
 */
package com.cybozu.garoon.mobile.feature.browser

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope

internal suspend fun collectReadStatusChanges(
    viewModel: BrowserViewModel,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    markAsReadSnackBarMessage: String,
    markAsUnreadSnackBarMessage: String,
) {
    // This suspends the caller for as long as collection runs, so the snackbars themselves are
    // launched in coroutineScope instead.
    viewModel.notificationBrowserModeDelegate.notificationReadStatusChange.collect(
        ReadStatusCollector(
            snackbarHostState = snackbarHostState,
            coroutineScope = coroutineScope,
            markAsReadSnackBarMessage = markAsReadSnackBarMessage,
            markAsUnreadSnackBarMessage = markAsUnreadSnackBarMessage,
        ),
    )
}
