/*
 * Builds a RepeatInput whose defaults describe a weekly Saturday repetition, timed 10:00 to 11:00
 * and not all-day.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry.fake

import com.cybozu.garoon.mobile.feature.schedule_registry.RepeatInput
import com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition.RepeatCondition
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * The default window runs 30 days, from 2026-08-08 to 2026-09-07. 2026-08-08 is itself a Saturday,
 * matching the default dayOfWeek. The window therefore holds five Saturdays: Aug 8, 15, 22 and 29,
 * and Sep 5.
 */
fun createFakeRepeatInput(
    startDate: LocalDate = LocalDate.parse("2026-08-08"),
    endDate: LocalDate = LocalDate.parse("2026-09-07"),
    isAllDay: Boolean = false,
    startTime: LocalTime = LocalTime(hour = 10, minute = 0),
    endTime: LocalTime = LocalTime(hour = 11, minute = 0),
    selectedRepeatCondition: RepeatCondition =
        RepeatCondition.ByDayOfWeek(
            interval = RepeatCondition.ByDayOfWeek.Interval.EVERY_WEEK,
            dayOfWeek = DayOfWeek.SATURDAY
        )
): RepeatInput {
    return RepeatInput(
        startDate = startDate,
        endDate = endDate,
        isAllDay = isAllDay,
        startTime = startTime,
        endTime = endTime,
        selectedRepeatCondition = selectedRepeatCondition
    )
}
