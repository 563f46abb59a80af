/*
 * Bundles the values of a schedule with fixed start and end instants, adding facility booking,
 * sharing and attendance-check fields to the five it overrides from ScheduleRegistry.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlin.time.Instant
import kotlinx.datetime.TimeZone

data class RegularScheduleRegistry(
    val start: Instant,
    val end: Instant,
    val isAllDay: Boolean,
    override val timeZone: TimeZone,
    override val subject: String,
    override val notes: String,
    val isPublic: Boolean,
    override val attendees: List<Attendee>,
    override val eventMenu: ScheduleEventMenu?,
    val facilities: List<Facility>,
    val sharedWith: List<ScheduleMember>,
    val facilityUsingPurpose: String?,
    val facilityReservationItemInputs: List<FacilityReservationItemInput>,
    val useAttendanceCheck: Boolean
) : ScheduleRegistry
