package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.datetime.LocalDate

/**
 * Outcome of registering a schedule: the created event's id, or the facilities that conflict on
 * each date.
 */
sealed interface ScheduleRegisterResult {
  /**
   * Success
   *
   * @property eventId: The event id of the schedule.
   */
  data class Success(
    val eventId: ScheduleEventId,
  ) : ScheduleRegisterResult

  /**
   * Facility conflict
   *
   * The facility conflict on the registration schedule.
   *
   * @property allConflict Indicates if all data have conflicts.
   * @property conflicts List of conflict information for each date
   */
  data class FacilityConflict(
    val allConflict: Boolean,
    val conflicts: List<Conflict>,
  ) : ScheduleRegisterResult {
    /**
     * The conflict information of each date
     *
     * @property date target date
     * @property facilities List of conflicted facilities
     */
    data class Conflict(
      val date: kotlinx.datetime.LocalDate,
      val facilities: List<String>,
    )
  }
}
