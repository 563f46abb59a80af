/*
 * Models a timed schedule event whose start and end default to its original times and that can
 * divide itself into per-day copies.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlin.time.Instant

import kotlinx.datetime.TimeZone

data class RegularEvent(
    override val id: ScheduleEventId,
    override val originalStart: Instant,
    override val originalEnd: Instant?,
    override val start: Instant = originalStart,
    override val end: Instant? = originalEnd,
    override val eventMenu: ScheduleEventMenu?,
    override val subject: String,
    override val notes: String,
    override val isPrivate: Boolean,
    override val isRepeat: Boolean,
    override val attendees: List<Attendee>,
    override val facilities: List<Facility>,
    override val watchers: List<Watcher>,
    override val target: ScheduleEventTarget,
) : TimeAssignedEvent {
    /**
     * Splits the span from start to displayEnd(timeZone) at day boundaries, returning one copy per
     * piece with only start and end replaced.
     */
    override fun splitByDay(timeZone: TimeZone): List<RegularEvent> {
        return Period(start, displayEnd(timeZone))
            .splitByDay(timeZone)
            .map { copy(start = it.start, end = it.end) }
    }
}
