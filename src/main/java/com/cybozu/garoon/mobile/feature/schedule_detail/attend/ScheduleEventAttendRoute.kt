package com.cybozu.garoon.mobile.feature.schedule_detail.attend

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * All fields must stay serializable; LocalDateIso8601Serializer encodes the date as an ISO-8601
 * string.
 */
@Serializable
data class ScheduleEventAttendRoute(
    val eventId: ScheduleEventId,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val date: LocalDate,
    val eventMenuLabel: String?,
    val subject: String,
    val isRepeating: Boolean,
)
