/*
 * Describes a repeating schedule as plain data: a RepeatType, the date Period it spans, optional
 * times, the weekday or month day a rule uses, and dates left out.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

data class RepeatInfo(
    val type: RepeatType,
    val period: Period,
    val time: Time?,
    val isAllDay: Boolean,
    val isStartOnly: Boolean,
    val dayOfWeek: DayOfWeek?,
    val dayOfMonth: DayOfMonth?,
    val exclusiveDates: List<LocalDate>
) {
    enum class RepeatType {
        EVERY_DAY, EVERY_WEEKDAY,
        EVERY_WEEK, ONCE_EVERY_TWO_WEEKS, ONCE_EVERY_THREE_WEEKS,
        EVERY_1STWEEK, EVERY_2NDWEEK, EVERY_3RDWEEK, EVERY_4THWEEK, EVERY_LASTWEEK,
        EVERY_MONTH
    }

    data class Period(
        val start: LocalDate,
        val end: LocalDate
    )

    data class Time(
        val start: LocalTime,
        val end: LocalTime?
    )

    /**
     * Day holds any Int with no range check here; EndOfMonth carries no number.
     */
    sealed interface DayOfMonth {
        data class Day(val value: Int) : DayOfMonth
        data object EndOfMonth : DayOfMonth
    }
}
