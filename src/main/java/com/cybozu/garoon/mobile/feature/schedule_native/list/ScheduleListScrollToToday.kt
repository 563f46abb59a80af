/*
 * Scrolls to twice the given day index, as scrollToDate does.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.list

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun LazyListState.scrollToToday(todayIndex: Int) {
    scrollToItem(todayIndex * 2)
}
