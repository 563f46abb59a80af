/*
 * Produces schedule dates by running the real CreateScheduleDatesUseCase instead of hand-built
 * ScheduleDate lists, so fixtures follow its rules.
 */
package com.cybozu.garoon.mobile.feature.schedule.fake

import com.cybozu.garoon.mobile.core.domain.usecase.CreateScheduleDatesUseCase
import com.cybozu.garoon.mobile.core.model.schedule.CalendarEvents
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDate
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import kotlinx.datetime.LocalDate

/**
 * Fixed default start, so results repeat across runs.
 */
val fakeStartDate = LocalDate.parse("2023-11-05")

fun createFakeScheduleDates(
    startDate: LocalDate = fakeStartDate,
    scheduleTerm: ScheduleTerm = ScheduleTerm.WEEKLY,
    calendarEvents: CalendarEvents? = null
): List<ScheduleDate> {
    // Called through its invoke operator.
    val useCase = CreateScheduleDatesUseCase()
    return useCase(startDate, scheduleTerm, calendarEvents)
}
