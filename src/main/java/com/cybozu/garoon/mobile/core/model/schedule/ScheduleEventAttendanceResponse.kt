/*
 * Carries an attendance status with a message and a conflict flag.
 */
package com.cybozu.garoon.mobile.core.model.schedule

data class ScheduleEventAttendanceResponse(
    val status: AttendanceStatus,
    val message: String,
    val isConflict: Boolean,
)
