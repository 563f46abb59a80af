/*
 * Builds the alarm notification body, one item per line: the time range, the title prefixed by the
 * event menu, and a facility summary. The time zone decides which clock times and dates the
 * instants show as.
 */
package com.cybozu.garoon.mobile.worker.alarm

import android.content.Context

import com.cybozu.garoon.mobile.core.model.schedule.AlarmEvent
import com.cybozu.garoon.mobile.core.model.schedule.getHmm
import com.cybozu.garoon.mobile.strings.R

import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

internal fun AlarmEvent.displayText(
    context: Context,
    timeZone: TimeZone,
): String {
    // listOfNotNull drops the facility line when there is none, so an event without facilities
    // gives two lines.
    val lines =
        listOfNotNull(
            displayTime(timeZone),
            displayTitle,
            displayFacility(context),
        )
    return lines.joinToString(separator = "\n")
}

internal fun AlarmEvent.displayTime(tz: TimeZone): String {
    val startDate = start.toLocalDateTime(tz)
    // An event without an end shows only its start time.
    val endDate = end?.toLocalDateTime(tz) ?: return startDate.getHmm()
    // The end date is added only when the event ends on another day; a start on 3/1 and an end on
    // 3/2 puts "3/2 " before the end time.
    val prefix =
        if (startDate.date != endDate.date) {
            "${endDate.month.number}/${endDate.day} "
        } else {
            ""
        }
    return "${startDate.getHmm()} - $prefix${endDate.getHmm()}"
}

internal val AlarmEvent.displayTitle: String
    get() {
        if (eventMenu == null) {
            return subject
        }
        return "$eventMenu:$subject"
    }

internal fun AlarmEvent.displayFacility(
    context: Context,
): String? {
    // With three facilities, the first name and the count 2 fill the format string.
    return when (facilities.size) {
        0 -> null
        1 -> facilities.first().name
        else ->
            context.getString(R.string.alarm_notification_multiple_facility_label)
                .format(facilities.first().name, facilities.size - 1)
    }
}
