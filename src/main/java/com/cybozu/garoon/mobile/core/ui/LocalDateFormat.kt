/*
 * Formats a date with the platform's best pattern for a skeleton, using the locale from the app's
 * locale string resource rather than the device locale.
 */
package com.cybozu.garoon.mobile.core.ui

import android.content.Context
import android.text.format.DateFormat
import com.cybozu.garoon.mobile.strings.R
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate

fun bestDateTimeFormat(date: LocalDate, pattern: String, context: Context): String {
    val locale = Locale.forLanguageTag(context.getString(R.string.locale))
    // Reorders and localizes the skeleton's fields; for example, MMMd becomes "MMM d" in US
    // English.
    val formatPattern = DateFormat.getBestDateTimePattern(locale, pattern)
    return date.toJavaLocalDate().format(DateTimeFormatter.ofPattern(formatPattern, locale))
}
