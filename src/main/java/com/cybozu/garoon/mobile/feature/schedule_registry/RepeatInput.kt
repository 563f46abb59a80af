/*
 * Holds the form state for a repeating schedule as an immutable value: a date range, start and end
 * times, an all-day flag and the chosen repeat rule. Each with- method returns an updated copy,
 * and the date setters keep the end date from falling before the start date. toRepeatInfo turns
 * this state into a RepeatInfo model, and the private helpers below map the selected
 * RepeatCondition to a repeat type and its day fields.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import com.cybozu.garoon.mobile.core.model.schedule.RepeatInfo
import com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition.RepeatCondition
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

data class RepeatInput(
    val startDate: LocalDate,
    val endDate: LocalDate,
    val isAllDay: Boolean,
    val startTime: LocalTime,
    val endTime: LocalTime,
    val selectedRepeatCondition: RepeatCondition,
) {
    /**
     * Moving the start date pulls the end date along only when the end would fall behind it. For
     * example, start 10th and end 12th with a new start of 15th gives an end of 15th, while a new
     * start of 5th leaves the end at 12th.
     */
    fun withStartDate(startDate: LocalDate) = this.copy(
        startDate = startDate,
        endDate = this.endDate.coerceAtLeast(startDate),
    )

    /**
     * An end date before the current start date is raised to the start date, so the period is
     * never reversed.
     */
    fun withEndDate(endDate: LocalDate) = this.copy(
        endDate = endDate.coerceAtLeast(this.startDate),
    )

    /**
     * Times are stored as given, without the ordering adjustment applied to dates.
     */
    fun withStartTime(startTime: LocalTime) = this.copy(
        startTime = startTime,
    )

    fun withEndTime(endTime: LocalTime) = this.copy(
        endTime = endTime,
    )

    fun withAllDay(isAllDay: Boolean) = this.copy(
        isAllDay = isAllDay,
    )

    fun withSelectedRepeatCondition(selectedRepeatCondition: RepeatCondition) = this.copy(
        selectedRepeatCondition = selectedRepeatCondition,
    )

    /**
     * exclusiveDates is passed into the result as received, and isStartOnly is always false.
     */
    fun toRepeatInfo(exclusiveDates: List<LocalDate>): RepeatInfo {
        val repeatTypeDetails = selectedRepeatCondition.toRepeatTypeDetails()
        return RepeatInfo(
            type = repeatTypeDetails.type,
            period = RepeatInfo.Period(start = startDate, end = endDate),
            time = if (isAllDay) {
                // An all-day schedule gets no time in the model, even though the start and end
                // times stay in this state.
                null
            } else {
                RepeatInfo.Time(start = startTime, end = endTime)
            },
            isAllDay = isAllDay,
            isStartOnly = false,
            dayOfWeek = repeatTypeDetails.dayOfWeek,
            dayOfMonth = repeatTypeDetails.dayOfMonth,
            exclusiveDates = exclusiveDates,
        )
    }
}

/**
 * Each branch fills only the fields its rule uses: dayOfWeek is set only by day-of-week rules and
 * dayOfMonth only by monthly rules, and every other field is null.
 */
private fun RepeatCondition.toRepeatTypeDetails(): RepeatTypeDetails =
    when (this) {
        RepeatCondition.EveryDay -> RepeatTypeDetails(
            type = RepeatInfo.RepeatType.EVERY_DAY,
            dayOfWeek = null,
            dayOfMonth = null,
        )

        RepeatCondition.EveryWeekday -> RepeatTypeDetails(
            type = RepeatInfo.RepeatType.EVERY_WEEKDAY,
            dayOfWeek = null,
            dayOfMonth = null,
        )

        is RepeatCondition.ByDayOfWeek -> RepeatTypeDetails(
            type = interval.toRepeatType(),
            dayOfWeek = dayOfWeek,
            dayOfMonth = null,
        )

        is RepeatCondition.MonthlyByDate -> RepeatTypeDetails(
            type = RepeatInfo.RepeatType.EVERY_MONTH,
            dayOfWeek = null,
            dayOfMonth = dayOfMonth.toRepeatInfoDayOfMonth(),
        )
    }

/**
 * Maps each weekly interval to exactly one repeat type: the 1, 2 and 3 week cycles, plus the nth
 * week and last week of the month.
 */
fun RepeatCondition.ByDayOfWeek.Interval.toRepeatType(): RepeatInfo.RepeatType =
    when (this) {
        RepeatCondition.ByDayOfWeek.Interval.EVERY_WEEK -> RepeatInfo.RepeatType.EVERY_WEEK
        RepeatCondition.ByDayOfWeek.Interval.EVERY_TWO_WEEKS -> RepeatInfo.RepeatType.ONCE_EVERY_TWO_WEEKS
        RepeatCondition.ByDayOfWeek.Interval.EVERY_THREE_WEEKS -> RepeatInfo.RepeatType.ONCE_EVERY_THREE_WEEKS
        RepeatCondition.ByDayOfWeek.Interval.FIRST_WEEK -> RepeatInfo.RepeatType.EVERY_1STWEEK
        RepeatCondition.ByDayOfWeek.Interval.SECOND_WEEK -> RepeatInfo.RepeatType.EVERY_2NDWEEK
        RepeatCondition.ByDayOfWeek.Interval.THIRD_WEEK -> RepeatInfo.RepeatType.EVERY_3RDWEEK
        RepeatCondition.ByDayOfWeek.Interval.FOURTH_WEEK -> RepeatInfo.RepeatType.EVERY_4THWEEK
        RepeatCondition.ByDayOfWeek.Interval.LAST_WEEK -> RepeatInfo.RepeatType.EVERY_LASTWEEK
    }

/**
 * A specific day keeps its number, while EndOfMonth maps to the model's own end-of-month case
 * rather than to a number.
 */
fun RepeatCondition.MonthlyByDate.DayOfMonth.toRepeatInfoDayOfMonth(): RepeatInfo.DayOfMonth =
    when (this) {
        is RepeatCondition.MonthlyByDate.DayOfMonth.Day -> RepeatInfo.DayOfMonth.Day(value)
        RepeatCondition.MonthlyByDate.DayOfMonth.EndOfMonth -> RepeatInfo.DayOfMonth.EndOfMonth
    }
