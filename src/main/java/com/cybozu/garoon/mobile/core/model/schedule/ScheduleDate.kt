/*
 * Pairs a date with its day type and orders values by date alone, ignoring type.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate

data class ScheduleDate(
    val date: LocalDate,
    val type: ScheduleDateType,
) : Comparable<ScheduleDate> {
    override fun compareTo(other: ScheduleDate): Int {
        return this.date.compareTo(other.date)
    }
}

/**
 * Only Saturday and Sunday get their own type; Holiday is never returned here.
 */
fun DayOfWeek.toScheduleDateType(): ScheduleDateType {
    return when (this) {
        DayOfWeek.SATURDAY -> return ScheduleDateType.Saturday
        DayOfWeek.SUNDAY -> return ScheduleDateType.Sunday
        else -> return ScheduleDateType.Weekday
    }
}
