package com.cybozu.garoon.mobile.core.network.schedule

/**
 * Holds only the start time as a string, parsed later.
 */
data class ScheduleEventDetermineResponse(
    val start: DateTime,
) {
    data class DateTime(
        val dateTime: String,
    )
}
