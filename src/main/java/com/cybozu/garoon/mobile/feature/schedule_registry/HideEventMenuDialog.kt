package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Hides the event menu dialog after a short delay.
 */
internal suspend fun hideEventMenuDialog(
    showEventMenuDialog: MutableState<Boolean>,
) {
    // The dialog stays shown for 300 ms before it is hidden.
    val inputTxnTime = 3_00L
    delay(timeMillis = inputTxnTime)
    showEventMenuDialog.value = false
}
