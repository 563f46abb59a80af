/*
 * Behaves the same as ScheduleNativeScreenSnackbar1: it keeps a host state and a message and shows
 * them when called from a coroutine.
 */
package com.cybozu.garoon.mobile.feature.schedule_native

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

/**
 * Shows [message] as a long snackbar with a dismiss action.
 */
internal class ScheduleNativeScreenSnackbar2(
    private val snackbarHostState: SnackbarHostState,
    private val message: String
) {
    suspend operator fun invoke() {
        // Suspends until the snackbar goes away; the returned result is ignored, so the outcome is
        // not reported.
        snackbarHostState.showSnackbar(
            message = message,
            withDismissAction = true,
            duration = SnackbarDuration.Long
        )
    }
}
