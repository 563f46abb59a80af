/*
 * Turns each Boolean read-status value into a snackbar, closing any snackbar already on screen
 * before launching the new one in the given scope.
 */
package com.cybozu.garoon.mobile.feature.browser

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ReadStatusCollector(
    private val snackbarHostState: SnackbarHostState,
    private val coroutineScope: CoroutineScope,
    private val markAsReadSnackBarMessage: String,
    private val markAsUnreadSnackBarMessage: String,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Closing the current snackbar first lets the new message replace it rather than wait in
        // the host's queue.
        snackbarHostState.currentSnackbarData?.dismiss()
        // The snackbar is launched rather than awaited because showSnackbar suspends until the
        // snackbar closes, which would otherwise hold up the flow.
        coroutineScope.launch {
            showReadStatusSnackbar(
                snackbarHostState = snackbarHostState,
                isRead = value,
                markAsReadSnackBarMessage = markAsReadSnackBarMessage,
                markAsUnreadSnackBarMessage = markAsUnreadSnackBarMessage,
            )
        }
    }
}
