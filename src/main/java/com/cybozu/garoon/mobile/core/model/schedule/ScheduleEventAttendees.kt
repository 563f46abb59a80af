/*
 * Holds a batch of attendees, a total count and whether more follow.
 */
package com.cybozu.garoon.mobile.core.model.schedule

data class ScheduleEventAttendees(
    val attendees: List<ScheduleEventMember.Attendee>,
    val total: Int,
    val hasNext: Boolean,
)
