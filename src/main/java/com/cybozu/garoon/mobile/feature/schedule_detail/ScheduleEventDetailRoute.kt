/*
 * Serializable navigation arguments for the event detail screen. The start and viewedDate fields
 * may be null, and their custom types need the navigation type map.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId

import kotlin.time.Instant

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleEventDetailRoute(
    val eventId: ScheduleEventId,
    val start: Instant?,
    val viewedDate: LocalDate?,
    val navigateFrom: ScheduleEventDetailNavigateFrom
)
