/*
 * Groups events three ways: timed and all-day events keyed by date, and periodic events in one
 * flat list.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.datetime.LocalDate

data class ScheduleEvents(
    val regularEvents: Map<LocalDate, List<TimeAssignedEvent>>,
    val allDayEvents: Map<LocalDate, List<AllDayEvent>>,
    val periodicEvents: List<PeriodicEvent>,
)
