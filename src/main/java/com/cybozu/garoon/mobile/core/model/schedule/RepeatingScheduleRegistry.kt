/*
 * Carries what is needed to register a repeating schedule, adding repeat info, visibility,
 * facilities and shared members to the ScheduleRegistry fields.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.datetime.TimeZone

data class RepeatingScheduleRegistry(
    val repeatInfo: RepeatInfo,
    override val timeZone: TimeZone,
    override val subject: String,
    override val notes: String,
    val isPublic: Boolean,
    override val attendees: List<Attendee>,
    override val eventMenu: ScheduleEventMenu?,
    val facilities: List<Facility>,
    val sharedWith: List<ScheduleMember>,
) : ScheduleRegistry
