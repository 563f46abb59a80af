/*
 * Serializable navigation route that carries the registration date and the initial attendees and
 * facilities, whose types need the custom NavTypes.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleRegistryRoute(
    val date: LocalDate,
    val attendees: List<Attendee>,
    val facilities: List<Facility>,
)
