/*
 * Formats kotlinx dates and times for display: dates use a localized best-fit pattern, and times
 * become zero-padded hour and minute.
 */
package com.cybozu.garoon.mobile.feature.schedule

import android.content.Context
import android.text.format.DateFormat
import com.cybozu.garoon.mobile.strings.R
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDate

fun LocalDate.dateText(context: Context): String {
    // The locale comes from a string resource, not the device default, so the date format follows
    // the app's language resources.
    val locale = Locale.forLanguageTag(context.getString(R.string.locale))
    val pattern = DateFormat.getBestDateTimePattern(
        locale,
        context.getString(R.string.schedule_confirm_date_format),
    )
    val formatter = DateTimeFormatter.ofPattern(pattern, locale)
    return this.toJavaLocalDate().format(formatter)
}

/**
 * Seconds are dropped; for example, 9:05 gives "09:05".
 */
val LocalDateTime.HHmm: String
    get() = listOf(hour, minute)
        .map(::formatToDisplayTime)
        .joinToString(":")

/**
 * Pads to at least two digits: 7 becomes "07", while 123 stays "123".
 */
fun formatToDisplayTime(value: Int): String = String.format("%02d", value)
