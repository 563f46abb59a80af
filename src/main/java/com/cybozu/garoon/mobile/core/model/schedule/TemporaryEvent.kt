/*
 * Models an event with a list of candidate time slots. Its start and end default to originalStart
 * and originalEnd. splitByDay turns it into one copy per day piece.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlin.time.Instant
import kotlinx.datetime.TimeZone

data class TemporaryEvent(
    override val id: ScheduleEventId,
    override val originalStart: Instant,
    override val originalEnd: Instant?,
    override val start: Instant = originalStart,
    override val end: Instant? = originalEnd,
    override val eventMenu: ScheduleEventMenu?,
    override val subject: String,
    override val notes: String,
    override val isPrivate: Boolean,
    val temporaryEventCandidates: List<TemporaryEventCandidate>,
    override val attendees: List<Attendee>,
    override val facilities: List<Facility>,
    override val watchers: List<Watcher>,
    override val target: ScheduleEventTarget,
) : TimeAssignedEvent {
    /**
     * Starts false, and the private setter keeps changes inside this class.
     */
    override var isRepeat: Boolean = false
        private set

    data class TemporaryEventCandidate(
        val id: Int,
        val start: Instant,
        val end: Instant,
        val facility: Facility?,
    )

    override fun splitByDay(timeZone: TimeZone): List<TemporaryEvent> {
        /**
         * Splits the period from start to displayEnd(timeZone) by day. Each copy changes only
         * start and end, so originalStart, originalEnd and every other field stay shared across
         * the pieces.
         */
        val dayPeriods = Period(start = start, end = displayEnd(timeZone)).splitByDay(timeZone)
        return dayPeriods.map { copy(start = it.start, end = it.end) }
    }
}
