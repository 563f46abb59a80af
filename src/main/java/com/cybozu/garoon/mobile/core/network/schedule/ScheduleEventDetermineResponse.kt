/*
 * Carries the start time of a determine response and turns it into a domain result.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventDetermineResult

import kotlin.time.Instant

data class ScheduleEventDetermineResponse(
    val start: DateTime,
) {
    data class DateTime(
        val dateTime: String,
    )
}

/**
 * Parsing throws on a malformed dateTime string.
 */
fun ScheduleEventDetermineResponse.toScheduleEventDetermineResult(): ScheduleEventDetermineResult =
    ScheduleEventDetermineResult(start = Instant.parse(start.dateTime))
