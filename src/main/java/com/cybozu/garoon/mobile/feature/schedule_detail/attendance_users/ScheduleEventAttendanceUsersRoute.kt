package com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * ScheduleEventId must be serializable too; LocalDate is encoded through the named
 * LocalDateSerializer (LocalDate's default).
 */
@Serializable
data class ScheduleEventAttendanceUsersRoute(
    val eventId: ScheduleEventId,
    val date: LocalDate,
)
