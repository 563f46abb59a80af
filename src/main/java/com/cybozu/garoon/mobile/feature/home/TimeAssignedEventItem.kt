package com.cybozu.garoon.mobile.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cybozu.garoon.mobile.core.model.schedule.TimeAssignedEvent
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

@Composable
fun TimeAssignedEventItem(
    event: TimeAssignedEvent,
    date: LocalDate,
    timeZone: TimeZone,
    modifier: Modifier = Modifier,
    isConflict: Boolean = false,
) {
    val facilities = event.facilities
    val isPrivate: Boolean = event.isPrivate
    val isRepeat: Boolean = event.isRepeat
    // Always false for this event type.
    val isAllDay: Boolean = false
    val verticalBarColor: Color = verticalBarColor(event)

    ScheduleEventItem(
        facilities = facilities,
        isPrivate = isPrivate,
        isRepeat = isRepeat,
        isAllDay = isAllDay,
        verticalBarColor = verticalBarColor,
        timeSection = { EventTime(event, date, timeZone) },
        subjectSection = { ScheduleEventSubject(event, isConflict = isConflict) },
        modifier = modifier,
    )
}
