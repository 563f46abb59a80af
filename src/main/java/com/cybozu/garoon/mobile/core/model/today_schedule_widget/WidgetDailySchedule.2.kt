package com.cybozu.garoon.mobile.core.model.today_schedule_widget

import com.cybozu.garoon.mobile.core.model.schedule.PeriodicEvent
import com.cybozu.garoon.mobile.core.model.schedule.TemporaryEvent
import com.cybozu.garoon.mobile.core.model.schedule.TimeAssignedEvent
import com.cybozu.garoon.mobile.core.model.schedule.atEndOfDayIn
import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlin.time.Instant

// Events without an end time are kept when they start at or after targetTime.
internal fun List<TimeAssignedEvent>.filterFrom(
    targetTime: Instant,
): List<TimeAssignedEvent> {
    // Keeps an event whose end equals targetTime, because only ends strictly before targetTime are
    // removed.
    return this.filter { !((it.originalEnd ?: it.originalStart) < targetTime) }
}

internal fun List<PeriodicEvent>.filterDate(
    targetDate: Instant,
    timeZone: TimeZone,
): List<PeriodicEvent> {
    // Day bounds come from the local date in timeZone, so the same Instant can fall on different
    // days in different zones.
    val start = targetDate.toLocalDate(timeZone).atStartOfDayIn(timeZone)
    val end = targetDate.toLocalDate(timeZone).atEndOfDayIn(timeZone)

    return this.filter {
        // Keeps any event that overlaps the day. An event ending exactly at the day's start, or
        // starting exactly at its end, is dropped.
        !(it.originalEnd <= start || it.originalStart >= end)
    }
}

internal fun TimeAssignedEvent.toWidgetScheduleEvent(): WidgetScheduleEvent {
    return WidgetScheduleEvent(
        eventId = this.id.value,
        subject = this.subject,
        originalStart = this.originalStart,
        originalEnd = this.originalEnd,
        eventMenu = this.eventMenu?.label,
        eventMenuColor = this.eventMenu?.color,
        facilityNames = this.facilities.map { it.name },
        isTemporary = this is TemporaryEvent,
        isPrivate = this.isPrivate,
        isRepeated = this.isRepeat,
        needsAttendanceResponse = this.needsAttendanceResponse,
    )
}
