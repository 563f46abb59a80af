/*
 * Gathers schedule events: time-assigned and all-day ones keyed by LocalDate, periodic ones as one
 * flat list.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.datetime.LocalDate

/**
 * The shared maps use the same date-keyed shape, plus a separate restriction flag.
 */
data class MyEvents(
    val timeAssignedEvents: Map<LocalDate, List<TimeAssignedEvent>>,
    val allDayEvents: Map<LocalDate, List<AllDayEvent>>,
    val periodicEvents: List<PeriodicEvent>,
    val sharedTimeAssignedEvent: Map<LocalDate, List<TimeAssignedEvent>>,
    val sharedAllDayEvents: Map<LocalDate, List<AllDayEvent>>,
    val isSharedEventsRestricted: Boolean,
)
