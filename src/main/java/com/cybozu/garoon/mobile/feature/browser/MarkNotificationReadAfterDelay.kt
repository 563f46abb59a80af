/*
 * Waits one second and then marks the notification read; cancelling the caller during the wait
 * skips the update.
 */
package com.cybozu.garoon.mobile.feature.browser

import kotlinx.coroutines.delay

internal suspend fun markNotificationReadAfterDelay(viewModel: BrowserViewModel) {
    delay(1000)
    viewModel.changeNotificationRead(true, false)
}
