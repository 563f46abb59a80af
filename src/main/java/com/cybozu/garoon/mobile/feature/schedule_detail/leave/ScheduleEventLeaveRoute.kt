package com.cybozu.garoon.mobile.feature.schedule_detail.leave

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Every field must stay serializable; the date is encoded explicitly with
 * LocalDateIso8601Serializer.
 */
@Serializable
data class ScheduleEventLeaveRoute(
    val eventId: ScheduleEventId,

    @Serializable(LocalDateIso8601Serializer::class)
    val date: LocalDate,

    val eventMenuLabel: String?,

    val subject: String,

    val isRepeating: Boolean,
)
