/*
 * Holds the input for registering a temporary schedule. It carries several candidate time slots
 * along with the subject, notes, attendees, facilities and sharing settings, and implements
 * ScheduleRegistry for the shared fields.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlin.time.Instant
import kotlinx.datetime.TimeZone

/**
 * 一時的な予定の登録に使用する情報を表す Value Object。
 */
data class TemporaryScheduleRegistry(
    val temporaryEventCandidates: List<EventCandidate>,
    override val timeZone: TimeZone,
    override val subject: String,
    override val notes: String,
    val isPublic: Boolean,
    override val attendees: List<Attendee>,
    override val eventMenu: ScheduleEventMenu?,
    val facilities: List<Facility>,
    val sharedWith: List<ScheduleMember>,
    val facilityUsingPurpose: String?,
    val facilityReservationItemInputs: List<FacilityReservationItemInput>
) : ScheduleRegistry {

    /**
     * One candidate time slot, given as two absolute instants that do not depend on timeZone.
     */
    data class EventCandidate(val start: Instant, val end: Instant)
}
