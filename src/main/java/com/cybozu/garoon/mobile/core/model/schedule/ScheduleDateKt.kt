package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.datetime.DayOfWeek

/**
 * Never yields Holiday, since the day of the week alone cannot show a holiday.
 */
fun DayOfWeek.toScheduleDateType(): ScheduleDateType {
    return when (this) {
        DayOfWeek.SATURDAY -> return ScheduleDateType.Saturday
        DayOfWeek.SUNDAY -> return ScheduleDateType.Sunday
        else -> return ScheduleDateType.Weekday
    }
}
