package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.datetime.LocalDate

data class ScheduleDate(
    val date: LocalDate,
    val type: ScheduleDateType,
) : Comparable<ScheduleDate> {
    /**
     * Orders by date only, so two values with different types can compare as 0 while not being
     * equal.
     */
    override fun compareTo(other: ScheduleDate): Int {
        return this.date.compareTo(other.date)
    }
}
