@file:JvmName("MonthlySchedulePagingSourceKt")

package com.cybozu.garoon.mobile.feature.schedule_monthly

import com.cybozu.garoon.mobile.core.model.schedule.AllDayEvent
import com.cybozu.garoon.mobile.core.model.schedule.PeriodicEvent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvent
import com.cybozu.garoon.mobile.core.model.schedule.TemporaryEvent
import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate

import kotlinx.datetime.TimeZone

/**
 * The date is the start in the given zone. isCalendarEvent is always false for events built here.
 */
internal fun ScheduleEvent.toEvent(timeZone: TimeZone) = WeekData.Event(
    subject = subject,
    eventMenu = eventMenu,
    date = start.toLocalDate(timeZone),
    isPeriodic = this is PeriodicEvent,
    isAllDay = this is AllDayEvent,
    isCalendarEvent = false,
    isTemporary = this is TemporaryEvent,
    isPrivate = isPrivate,
    isRepeat = isRepeat,
)
