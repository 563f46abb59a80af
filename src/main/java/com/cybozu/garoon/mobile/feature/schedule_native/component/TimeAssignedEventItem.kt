/*
 * Adapts a time-assigned event to the shared ScheduleEventItem layout. It copies the facilities,
 * privacy and repeat flags and the bar colour from the event, puts EventTime for the given date
 * and time zone in the leading slot, and puts ScheduleEventSubject in the subject slot with the
 * conflict flag passed through.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
    ScheduleEventItem(
        facilities = event.facilities,
        isPrivate = event.isPrivate,
        isRepeat = event.isRepeat,
        isPeriodic = false,
        verticalBarColor = event.verticalBarColor(),
        leadingContent = {
            EventTime(
                event = event,
                today = date,
                timeZone = timeZone,
            )
        },
        subject = {
            ScheduleEventSubject(
                event = event,
                isConflict = isConflict,
            )
        },
        modifier = modifier,
    )
}
