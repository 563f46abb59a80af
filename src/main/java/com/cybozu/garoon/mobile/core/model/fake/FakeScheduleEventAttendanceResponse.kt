package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendanceResponse

/**
 * Creates a fake ScheduleEventAttendanceResponse instance for testing.
 */
fun createFakeScheduleEventAttendanceResponse(
    status: AttendanceStatus = AttendanceStatus.ACCEPTED,
    message: String = "少し遅れて参加します",
    isConflict: Boolean = false,
) = ScheduleEventAttendanceResponse(
    status = status,
    message = message,
    isConflict = isConflict,
)
