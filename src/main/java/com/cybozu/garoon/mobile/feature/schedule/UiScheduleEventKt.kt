package com.cybozu.garoon.mobile.feature.schedule

import android.content.Context

import com.cybozu.garoon.mobile.strings.R

import kotlin.time.Instant

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Creates text for display date.
 *
 * @param start Start time.
 * @param end End time.
 * @param context [Context] for resource strings.
 * @param timeZone Display time zone.
 * @return String for the display of date.
 */
internal fun displayDate(
    start: Instant,
    end: Instant,
    context: Context,
    timeZone: TimeZone,
): String {
    val startDate = start.toLocalDateTime(timeZone).date
    val endDate = end.toLocalDateTime(timeZone).date
    val dateStartText = startDate.dateText(context)
    // Dates are compared in the display time zone, so an event crossing midnight there shows two
    // dates even when it is short.
    val text = if (startDate == endDate) {
        dateStartText
    } else {
        val template = context.getString(R.string.schedule_confirm_datetime_separator)
        val dateEndText = endDate.dateText(context)
        // The separator template takes the start date first, then the end date.
        String.format(
            template,
            dateStartText,
            dateEndText,
        )
    }
    return text
}
