package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId

import kotlin.time.Instant

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Serializable so type-safe navigation can carry it as a route. start and viewedDate may be null.
 */
@Serializable
data class ScheduleEventDetailRoute(
    val eventId: ScheduleEventId,
    val start: Instant?,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val viewedDate: LocalDate?,
    val navigateFrom: ScheduleEventDetailNavigateFrom
)
