/*
 * Holds the result of looking up a week's schedule events: either unavailable, or a per-date map
 * of daily events plus whether shared events are restricted.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.model.schedule.DailyEvents
import kotlinx.datetime.LocalDate

sealed interface WeeklyScheduleEventsAvailability {
  data object Unavailable : WeeklyScheduleEventsAvailability
  data class Available(
    val events: Map<LocalDate, DailyEvents>,
    val isSharedEventsRestricted: Boolean,
  ) : WeeklyScheduleEventsAvailability
}
