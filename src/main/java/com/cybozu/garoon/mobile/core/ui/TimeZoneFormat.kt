/*
 * Formats a time zone as its UTC offset at a given instant followed by its id, so a zone with
 * daylight saving shows the offset in effect at that instant.
 */
package com.cybozu.garoon.mobile.core.ui

import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.char
import kotlinx.datetime.format
import kotlinx.datetime.offsetAt

// Usage: TimeZone.currentSystemDefault().formatTimeZoneDisplay(now) => "(UTC+09:00) Asia/Tokyo"
fun TimeZone.formatTimeZoneDisplay(now: Instant): String {
    return "(UTC${offsetAt(now).format(OffsetFormat)}) $id"
}

/**
 * Signed hours and minutes of the offset, giving for example +09:00.
 */
private val OffsetFormat: DateTimeFormat<UtcOffset> = UtcOffset.Format {
    offsetHours()
    char(':')
    offsetMinutesOfHour()
}
