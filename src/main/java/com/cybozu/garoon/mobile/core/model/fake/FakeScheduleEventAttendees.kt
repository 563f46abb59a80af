package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendees
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember2

/**
 * Creates a fake [ScheduleEventAttendees] instance for testing.
 */
fun createFakeScheduleEventAttendees(
    attendees: List<ScheduleMember2.Attendee> = listOf(createFakeScheduleMember2User()),
    total: Int = attendees.size,
    hasNext: Boolean = false,
) = ScheduleEventAttendees(
    attendees = attendees,
    total = total,
    hasNext = hasNext,
)
