/*
 * Decides the kind of day for a date. It uses the calendar's own classification when events are
 * given and return one. Otherwise it derives the kind from the day of week.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import com.cybozu.garoon.mobile.core.model.schedule.CalendarEvents
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDateType
import com.cybozu.garoon.mobile.core.model.schedule.toScheduleDateType

import kotlinx.datetime.LocalDate

class ScheduleDateTypeResolver {
    suspend operator fun invoke(date: LocalDate, events: CalendarEvents?): ScheduleDateType {
        return events?.getScheduleDateType(date) ?: date.dayOfWeek.toScheduleDateType()
    }
}
