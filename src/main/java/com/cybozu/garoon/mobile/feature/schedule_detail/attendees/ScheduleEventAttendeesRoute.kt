/*
 * Serializable route carrying the event id and date for the attendees screen.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendees

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleEventAttendeesRoute(
    val eventId: ScheduleEventId,
    val date: LocalDate,
)
