/*
 * Holds a schedule response split into the user's own events and shared events. It maps that
 * response to the MyEvents model by converting both lists with toScheduleEvents, using the same
 * target, time zone and range. The resulting event categories go into the matching MyEvents
 * fields.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.model.schedule.MyEvents
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

/**
 * The restriction flag is copied into MyEvents without change.
 */
data class MyEventsResponse(
    val events: List<EventResponse>,
    val sharedEvents: List<EventResponse>,
    val isSharedEventsRestricted: Boolean,
)

fun MyEventsResponse.toMyEvents(
    target: ScheduleEventTarget,
    timeZone: TimeZone,
    rangeStart: Instant,
    rangeEnd: Instant,
): MyEvents {
    val events = events.toScheduleEvents(
        target = target,
        timeZone = timeZone,
        rangeStart = rangeStart,
        rangeEnd = rangeEnd,
    )
    val sharedEvents = sharedEvents.toScheduleEvents(
        target = target,
        timeZone = timeZone,
        rangeStart = rangeStart,
        rangeEnd = rangeEnd,
    )
    return MyEvents(
        timeAssignedEvents = events.regularEvents,
        allDayEvents = events.allDayEvents,
        periodicEvents = events.periodicEvents,
        sharedTimeAssignedEvent = sharedEvents.regularEvents,
        sharedAllDayEvents = sharedEvents.allDayEvents,
        isSharedEventsRestricted = isSharedEventsRestricted,
    )
}
