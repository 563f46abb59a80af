/*
 * Wraps a parsed ISO-8601 local date-time string, such as 2024-01-30T16:00:00, in a
 * ScheduleDateTime; malformed text throws.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry.fake

import com.cybozu.garoon.mobile.feature.schedule_registry.ScheduleDateTime
import kotlinx.datetime.LocalDateTime

fun createFakeScheduleDateTime(dateTime: String): ScheduleDateTime {
    return ScheduleDateTime(
        LocalDateTime.parse(dateTime)
    )
}
