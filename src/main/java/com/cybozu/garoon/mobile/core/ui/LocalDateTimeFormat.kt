/*
 * Formats a date-time as an update label relative to now: only the time if it falls today, month
 * and day if it falls this year, and the full date otherwise. Today is judged in the given time
 * zone, while the receiver is already local.
 */
package com.cybozu.garoon.mobile.core.ui

import android.content.Context
import android.text.format.DateFormat
import com.cybozu.garoon.mobile.strings.R
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

fun LocalDateTime.displayDateTime(context: Context, now: Instant, timeZone: TimeZone): String {
    val locale = Locale.forLanguageTag(context.getString(R.string.locale))
    val today = now.toLocalDateTime(timeZone)
    return if (this.date == today.date) {
        // Hour and minute are zero-padded by hand, so 9:05 is passed as "09" and "05".
        context.getString(R.string.update_time_hhmm_format, this.hour.toString().padStart(2, '0'), this.minute.toString().padStart(2, '0'))
    } else if (this.year == today.year) {
        val formatPattern = context.getString(R.string.update_time_MMdd_format)
        val best = DateFormat.getBestDateTimePattern(locale, formatPattern)
        this.toJavaLocalDateTime().format(DateTimeFormatter.ofPattern(best, locale))
    } else {
        val formatPattern = context.getString(R.string.update_time_YYYYMMdd_format)
        val best = DateFormat.getBestDateTimePattern(locale, formatPattern)
        this.toJavaLocalDateTime().format(DateTimeFormatter.ofPattern(best, locale))
    }
}
