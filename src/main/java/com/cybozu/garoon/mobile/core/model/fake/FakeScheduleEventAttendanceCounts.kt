/*
 * Builds ScheduleEventAttendanceCounts with accepted, declined and pending all defaulting to 0.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendanceCounts

/**
 * The declared return type keeps callers on the exact type even if the constructor expression
 * changes.
 */
fun createFakeScheduleEventAttendanceCounts(
    accepted: Int = 0,
    declined: Int = 0,
    pending: Int = 0
): ScheduleEventAttendanceCounts = ScheduleEventAttendanceCounts(
    accepted = accepted,
    declined = declined,
    pending = pending
)
