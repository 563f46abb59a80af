/*
 * Maps an attendance-response payload to the domain model, turning the status string into an
 * AttendanceStatus by its enum name.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendanceResponse

internal data class ScheduleEventAttendanceResponseResponse(
    val status: String,
    val message: String,
    val isConflict: Boolean,
)

internal fun ScheduleEventAttendanceResponseResponse.toScheduleEventAttendanceResponse(): ScheduleEventAttendanceResponse {
  /**
   * valueOf throws IllegalArgumentException unless status exactly matches a constant name, so a
   * differently cased status fails.
   */
  val status = AttendanceStatus.valueOf(status)
  return ScheduleEventAttendanceResponse(status, message, isConflict)
}
