package com.cybozu.garoon.mobile.feature.schedule_detail.leave

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * Every field must stay serializable; the date is encoded explicitly with
 * LocalDateSerializer (LocalDate's default).
 */
@Serializable
data class ScheduleEventLeaveRoute(
    val eventId: ScheduleEventId,

    val date: LocalDate,

    val eventMenuLabel: String?,

    val subject: String,

    val isRepeating: Boolean,
)
