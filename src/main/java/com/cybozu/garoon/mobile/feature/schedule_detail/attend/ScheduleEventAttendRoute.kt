package com.cybozu.garoon.mobile.feature.schedule_detail.attend

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * All fields must stay serializable; LocalDateSerializer (LocalDate's default) encodes the date as an ISO-8601
 * string.
 */
@Serializable
data class ScheduleEventAttendRoute(
    val eventId: ScheduleEventId,
    val date: LocalDate,
    val eventMenuLabel: String?,
    val subject: String,
    val isRepeating: Boolean,
)
