@file:JvmName("CalendarEventsKt")

package com.cybozu.garoon.mobile.core.model.schedule

/**
 * A Workday outranks a Holiday only when isAppliedWorkday is true; an empty list gives null.
 */
fun List<CalendarEvent>.getScheduleDateType(isAppliedWorkday: Boolean): ScheduleDateType? {
    val isHoliday = this.any { it is CalendarEvent.Holiday }
    return when {
        this.any { it is CalendarEvent.Workday } && isAppliedWorkday -> {
            ScheduleDateType.Weekday
        }

        isHoliday -> ScheduleDateType.Holiday

        else -> null
    }
}
