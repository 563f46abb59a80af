/*
 * Lists the inputs the timetable grid reports as one sealed type: clicks on a date, an event, a
 * free slot's start time or the year-month header, plus next, previous and today navigation, so a
 * handler can match them exhaustively.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import com.cybozu.garoon.mobile.feature.schedule.UiScheduleEvent
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleDateTime
import kotlinx.datetime.LocalDate

sealed interface TimetableGridAction {
    data class OnDateClick(val date: LocalDate) : TimetableGridAction
    data class OnEventClick(val event: UiScheduleEvent) : TimetableGridAction
    data class OnFreeTimeClick(val startDateTime: ScheduleDateTime) : TimetableGridAction
    data object OnNextClick : TimetableGridAction
    data object OnPreviousClick : TimetableGridAction
    data object OnTodayClick : TimetableGridAction
    data class OnYearMonthClick(val date: LocalDate) : TimetableGridAction
}
