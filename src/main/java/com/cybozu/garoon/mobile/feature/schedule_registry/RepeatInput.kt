package com.cybozu.garoon.mobile.feature.schedule_registry

import com.cybozu.garoon.mobile.core.model.schedule.RepeatInfo
import com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition.RepeatCondition
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

internal data class RepeatInput(
    val startDate: LocalDate,
    val endDate: LocalDate,
    val isAllDay: Boolean,
    val startTime: LocalTime,
    val endTime: LocalTime,
    val selectedRepeatCondition: RepeatCondition,
) {
    /**
     * Moving the start past the end drags the end along, keeping endDate >= startDate; e.g. end on
     * the 5th with a new start on the 10th gives an end on the 10th.
     */
    fun withStartDate(startDate: LocalDate) = this.copy(
        startDate = startDate,
        endDate = this.endDate.coerceAtLeast(startDate),
    )

    /**
     * An end before the start is clamped to the start rather than rejected.
     */
    fun withEndDate(endDate: LocalDate) = this.copy(
        endDate = endDate.coerceAtLeast(this.startDate),
    )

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

    fun toRepeatInfo(exclusiveDates: List<LocalDate>): RepeatInfo {
        val repeatTypeDetails = toRepeatTypeDetails(selectedRepeatCondition)
        return RepeatInfo(
            type = repeatTypeDetails.type,
            period = RepeatInfo.Period(startDate = startDate, endDate = endDate),
            time = if (isAllDay) {
                // All-day drops the times from the result, but they stay in this input, so
                // switching all-day off again restores them.
                null
            } else {
                RepeatInfo.Time(startTime = startTime, endTime = endTime)
            },
            isAllDay = isAllDay,
            isWeekday = false,
            dayOfWeek = repeatTypeDetails.dayOfWeek,
            dayOfMonth = repeatTypeDetails.dayOfMonth,
            exceptionDates = exclusiveDates,
        )
    }
}
