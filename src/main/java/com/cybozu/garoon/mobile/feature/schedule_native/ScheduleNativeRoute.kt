/*
 * Serializable arguments for the native schedule route; both are null when it is opened without a
 * target event.
 */
package com.cybozu.garoon.mobile.feature.schedule_native

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleNativeRoute(
    val eventId: ScheduleEventId?,
    val date: LocalDate?,
)
