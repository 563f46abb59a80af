/*
 * Carries a schedule registration with explicit start and end instants alongside the fields
 * required by ScheduleRegistry, all as read-only, value-compared properties.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlin.time.Instant

import kotlinx.datetime.TimeZone

data class PeriodicScheduleRegistry(
    val start: Instant,
    val end: Instant,
    override val timeZone: TimeZone,
    override val subject: String,
    override val notes: String,
    override val attendees: List<Attendee>,
    override val eventMenu: ScheduleEventMenu?,
) : ScheduleRegistry
