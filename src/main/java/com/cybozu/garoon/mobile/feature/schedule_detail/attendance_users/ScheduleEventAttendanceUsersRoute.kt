package com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * ScheduleEventId must be serializable too; LocalDate is encoded through the named
 * LocalDateIso8601Serializer.
 */
@Serializable
data class ScheduleEventAttendanceUsersRoute(
    val eventId: ScheduleEventId,
    @Serializable(LocalDateIso8601Serializer::class)
    val date: LocalDate,
)
