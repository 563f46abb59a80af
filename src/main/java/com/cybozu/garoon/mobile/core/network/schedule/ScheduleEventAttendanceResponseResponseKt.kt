@file:JvmName("ScheduleEventAttendanceResponseResponseKt")

package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendanceResponse

internal fun ScheduleEventAttendanceResponseResponse.toScheduleEventAttendanceResponse(): ScheduleEventAttendanceResponse {
  // valueOf throws IllegalArgumentException when status matches no AttendanceStatus constant name,
  // case included.
  val status = AttendanceStatus.valueOf(status)
  return ScheduleEventAttendanceResponse(status, message, isConflict)
}
