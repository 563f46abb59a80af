/*
 * Builds the run of consecutive dates that a schedule term covers, starting at startDate, and tags
 * each date with a date type.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.model.schedule.CalendarEvents
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDate
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import com.cybozu.garoon.mobile.core.model.schedule.toScheduleDateType
import javax.inject.Inject
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

class CreateScheduleDatesUseCase @Inject constructor() {
    /**
     * A date's type comes from calendarEvents when it is given and returns a type for that date,
     * otherwise from the weekday. For example, a term of 3 from a Friday yields Friday, Saturday
     * and Sunday, and a term of 0 or less yields an empty list.
     */
    operator fun invoke(
        startDate: LocalDate,
        scheduleTerm: ScheduleTerm,
        calendarEvents: CalendarEvents? = null,
    ): List<ScheduleDate> =
        (0 until scheduleTerm.term).map { dayOffset ->
            startDate
                .plus(dayOffset, DateTimeUnit.DAY)
                .let { date ->
                    ScheduleDate(
                        date = date,
                        type = calendarEvents?.getScheduleDateType(date)
                            ?: date.dayOfWeek.toScheduleDateType(),
                    )
                }
        }
}
