/*
 * Builds DateTimeInput test values from ISO-8601 local date-time strings or from ready
 * ScheduleDateTime values; the string overload parses both ends and delegates to the other.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry.fake

import com.cybozu.garoon.mobile.feature.schedule_registry.DateTimeInput
import com.cybozu.garoon.mobile.feature.schedule_registry.ScheduleDateTime

fun createFakeDateTimeInput(
    startDateTime: String,
    endDateTime: String,
): DateTimeInput {
    // Each string is parsed before DateTimeInput.create runs, so malformed text throws here.
    return createFakeDateTimeInput(
        createFakeScheduleDateTime(startDateTime),
        createFakeScheduleDateTime(endDateTime)
    )
}

fun createFakeDateTimeInput(
    startDateTime: ScheduleDateTime,
    endDateTime: ScheduleDateTime,
): DateTimeInput {
    return DateTimeInput.create(
        startDateTime = startDateTime,
        endDateTime = endDateTime
    )
}
