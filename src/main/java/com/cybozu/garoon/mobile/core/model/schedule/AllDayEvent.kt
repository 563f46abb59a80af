/*
 * Models an all-day schedule event whose displayed start and end default to its original bounds,
 * and which can be cut into one copy per calendar day while the original bounds stay unchanged.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlin.time.Instant
import kotlinx.datetime.TimeZone

data class AllDayEvent(
    override val id: ScheduleEventId,
    override val originalStart: Instant,
    override val originalEnd: Instant,
    override val start: Instant = originalStart,
    override val end: Instant = originalEnd,
    override val eventMenu: ScheduleEventMenu?,
    override val subject: String,
    override val notes: String,
    override val isPrivate: Boolean,
    override val isRepeat: Boolean,
    override val attendees: List<Attendee>,
    override val watchers: List<Watcher>,
    override val target: ScheduleEventTarget,
) : ScheduleEvent {
    override val facilities: List<Facility> = emptyList()

    /**
     * Each copy keeps the id and originalStart/originalEnd and changes only start and end, so
     * every piece still refers to the whole event.
     */
    fun splitByDay(timeZone: TimeZone): List<AllDayEvent> =
        Period(start, displayEnd(timeZone))
            .splitByDay(timeZone)
            .map { copy(start = it.start, end = it.end) }
}
