package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendees
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember

/**
 * Creates a fake [ScheduleEventAttendees] instance for testing.
 */
fun createFakeScheduleEventAttendees(
    attendees: List<ScheduleEventMember.Attendee> = listOf(createFakeScheduleEventMemberUser()),
    total: Int = attendees.size,
    hasNext: Boolean = false,
) = ScheduleEventAttendees(
    attendees = attendees,
    total = total,
    hasNext = hasNext,
)
