/*
 * Turns an optional event time into a short zero-padded label, choosing clock time or month/day by
 * comparing its date with a given day.
 */
package com.cybozu.garoon.mobile.feature.home

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.number

// Shows "HH:mm" when the event falls on today, otherwise "MM/dd".
internal fun formattedEventTime(eventTime: LocalDateTime?, today: LocalDate?): String {
    // A missing time is shown as "--".
    if (eventTime == null) return "--"
    return if (eventTime.date == today) {
        "${eventTime.hour.toString().padStart(2, '0')}:" +
            eventTime.minute.toString().padStart(2, '0')
    } else {
        "${eventTime.month.number.toString().padStart(2, '0')}/" +
            eventTime.day.toString().padStart(2, '0')
    }
}

/**
 * A null today never equals a real date, so this always gives month/day; for example, month 3, day
 * 7 gives "03/07".
 */
internal fun formattedEventDate(eventTime: LocalDateTime): String = formattedEventTime(eventTime, null)
