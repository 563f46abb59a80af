/*
 * Adapts a time-assigned event to the shared ScheduleEventItem layout. It passes the event's
 * facilities, private and repeat flags, and vertical bar color, and supplies the time and subject
 * as composable slots that receive the date, time zone and conflict flag.
 */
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
    // Fixed to false for this item type whatever the event holds, so the periodic indicator is
    // never requested here.
    val isPeriodic: Boolean = false
    val verticalBarColor: Color = event.verticalBarColor()

    ScheduleEventItem(
        facilities = facilities,
        isPrivate = isPrivate,
        isRepeat = isRepeat,
        isPeriodic = isPeriodic,
        verticalBarColor = verticalBarColor,
        leadingContent = { EventTime(event, date, timeZone) },
        subject = { ScheduleEventSubject(event, isConflict = isConflict) },
        modifier = modifier,
    )
}
