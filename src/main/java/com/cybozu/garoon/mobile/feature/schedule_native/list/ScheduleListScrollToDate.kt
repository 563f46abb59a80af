/*
 * Scrolls a lazy list to a date's item, whose index is twice its day offset from limitStartDate.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.list

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil

internal suspend fun LazyListState.scrollToDate(
    limitStartDate: LocalDate,
    date: LocalDate,
) {
    // Earlier dates clamp to 0; 3 days after gives item 6.
    val scrollPosition = limitStartDate.daysUntil(date).coerceAtLeast(0)
    this.scrollToItem(scrollPosition * 2)
}
