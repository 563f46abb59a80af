/*
 * An event whose start and end default to its original times, with private and repeat fixed to
 * false and facilities and watchers fixed to empty. splitByDay builds a Period from start to
 * displayEnd and splits it per day. It then copies the event for each piece, so every copy keeps
 * the same id, originalStart and originalEnd.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlin.time.Instant

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

data class PeriodicEvent(
    override val id: ScheduleEventId,
    override val originalStart: Instant,
    override val originalEnd: Instant,
    override val start: Instant = originalStart,
    override val end: Instant = originalEnd,
    override val eventMenu: ScheduleEventMenu?,
    override val subject: String,
    override val notes: String,
    override val attendees: List<Attendee>,
    override val target: ScheduleEventTarget,
) : ScheduleEvent {
    override val isPrivate: Boolean = false
    override val isRepeat: Boolean = false
    override val facilities: List<Facility> = emptyList()
    override val watchers: List<Watcher> = emptyList()

    /**
     * The range is inclusive, so a date matches on the local start date, on the local end date, or
     * on any date between them.
     */
    fun isDateWithinRange(localDate: LocalDate, timeZone: TimeZone): Boolean =
        localDate in start.toLocalDateTime(timeZone).date..end.toLocalDateTime(timeZone).date

    fun splitByDay(timeZone: TimeZone): List<PeriodicEvent> =
        Period(start, displayEnd(timeZone))
            .splitByDay(timeZone)
            .map { period ->
                copy(start = period.start, end = period.end)
            }
}
