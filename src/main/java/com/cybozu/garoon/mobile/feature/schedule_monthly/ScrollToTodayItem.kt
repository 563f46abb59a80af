/*
 * Jumps the list to the given today index without any scroll animation.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTodayItem(
    lazyListState: LazyListState,
    todayIndex: Int
) {
    lazyListState.scrollToItem(todayIndex)
}
