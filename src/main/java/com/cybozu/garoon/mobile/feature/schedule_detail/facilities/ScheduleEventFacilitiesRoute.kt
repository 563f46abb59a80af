/*
 * Serializable route holding only the id of the event whose facilities are listed.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.facilities

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleEventFacilitiesRoute(
    val eventId: ScheduleEventId,
)
