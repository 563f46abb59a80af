/*
 * Waits 300 milliseconds in the calling coroutine, then sets the shared dialog flag to false.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** 300ミリ秒遅延後に凡例メニューを隠す */
internal suspend fun hideEventMenuDialogAfterDelay(
    showEventMenuDialog: MutableState<Boolean>,
) {
    delay(300)
    showEventMenuDialog.value = false
}
