package com.cybozu.garoon.mobile.feature.schedule_native.group

import com.cybozu.garoon.mobile.core.model.schedule.DailyEvents
import com.cybozu.garoon.mobile.core.model.schedule.GroupEventResult
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import kotlinx.datetime.LocalDate

/**
 * A date absent from the maps yields empty lists; periodic events pass unfiltered, and future
 * lists stay empty.
 */
private fun GroupEventResult.toDailyEvents(date: LocalDate): DailyEvents = DailyEvents(
    date = date,
    regularEvents = events.regularEvents[date] ?: emptyList(),
    alldayEvents = events.allDayEvents[date] ?: emptyList(),
    periodicEvents = events.periodicEvents,
    futureAllDayEvents = emptyList(),
    futureRegularEvents = emptyList(),
    futurePeriodicEvents = emptyList(),
    isPeriodEndDate = false,
)

/**
 * One pair per result, in input order.
 */
private fun List<GroupEventResult>.toDailyEvents(date: LocalDate): List<Pair<ScheduleEventTarget, DailyEvents>> =
    map { it.target to it.toDailyEvents(date) }
