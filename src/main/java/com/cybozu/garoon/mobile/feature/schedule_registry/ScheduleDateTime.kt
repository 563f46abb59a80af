/*
 * Wraps a LocalDateTime, exposes its date, hour and minute, and returns a new instance when one
 * part changes. selectableMinTime compares this value with an optional lower bound to find the
 * earliest hour and minute a picker may offer.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.atTime
import kotlinx.datetime.plus

data class ScheduleDateTime(val value: LocalDateTime) {
    val date: LocalDate = value.date
    val hour: Int = value.hour
    val minute: Int = value.minute

    // Earliest selectable hour and minute on this date; 24 to 60 means nothing is selectable.
    fun selectableMinTime(minDateTime: ScheduleDateTime?): Pair<Int, Int> {
        return if (minDateTime == null) {
            0 to 0
        } else {
            if (date > minDateTime.date) {
                0 to 0
            } else if (date == minDateTime.date) {
                // Example with a bound of 10:30 on the same date: hour 11 gives 10 to 0, hour 10
                // gives 10 to 30, and hour 9 gives 24 to 60.
                if (hour > minDateTime.hour) {
                    minDateTime.hour to 0
                } else if (hour == minDateTime.hour) {
                    minDateTime.hour to minDateTime.minute
                } else {
                    24 to 60
                }
            } else {
                24 to 60
            }
        }
    }

    fun withDate(date: LocalDate): ScheduleDateTime {
        return ScheduleDateTime(date.atTime(value.hour, value.minute))
    }

    fun withHour(hour: Int): ScheduleDateTime {
        return withTime(hour, value.minute)
    }

    fun withMinute(minute: Int): ScheduleDateTime {
        return withTime(value.hour, minute)
    }

    private fun withTime(hour: Int, minute: Int): ScheduleDateTime {
        // Hours of 24 or more carry into later days, so hour 25 becomes the next day at 01.
        // Minutes are not wrapped and must already be 0 to 59. A negative hour makes the LocalTime
        // constructor throw.
        val addDay = hour / 24
        val time = LocalTime(hour % 24, minute = minute)
        return ScheduleDateTime(LocalDateTime(value.date.plus(addDay, DateTimeUnit.DAY), time))
    }
}
