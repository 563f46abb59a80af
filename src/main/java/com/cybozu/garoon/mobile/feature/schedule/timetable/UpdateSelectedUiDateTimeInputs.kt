/*
 * Regroups the selected date-time inputs by day in the given time zone and publishes the result
 * through a Compose MutableState.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import androidx.compose.runtime.MutableState

import com.cybozu.garoon.mobile.feature.schedule.registry.DateTimeInput

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

internal suspend fun updateSelectedUiDateTimeInputs(
    selectedDateTimeInputs: List<DateTimeInput>,
    timeZone: TimeZone,
    selectedUiDateTimeInputs: MutableState<Map<LocalDate, List<OverlapUiDateTimeInputs>>>,
) {
    // The whole map is assigned at once, replacing any earlier grouping instead of merging into
    // it.
    selectedUiDateTimeInputs.value = selectedDateTimeInputs.toUiDateTimeInputs(timeZone)
}
