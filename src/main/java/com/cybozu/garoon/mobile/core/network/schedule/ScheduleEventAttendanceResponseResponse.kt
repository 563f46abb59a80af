package com.cybozu.garoon.mobile.core.network.schedule

/**
 * status must name an AttendanceStatus constant exactly, as the conversion parses it.
 */
internal data class ScheduleEventAttendanceResponseResponse(
    val status: String,
    val message: String,
    val isConflict: Boolean,
)
