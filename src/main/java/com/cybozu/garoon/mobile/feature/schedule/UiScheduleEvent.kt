package com.cybozu.garoon.mobile.feature.schedule

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.strings.R

import java.net.URL

import kotlin.time.Instant

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * A common interface for displaying an event.
 */
interface UiScheduleEvent : SelectableEvent, ScheduleTitle {
    val attendees: List<Attendee>
    val facilities: List<Facility>
    val notes: String
    fun displayDateTime(context: Context, timeZone: TimeZone): String

    @Composable
    fun backgroundColor(): Color = targetIndex.backgroundColor()

    @Composable
    fun borderColor(): Color = targetIndex.borderColor()

    /**
     * Links to the mobile view page, with bdate set to the originalStart date in timeZone, written
     * in yyyy-MM-dd form by LocalDate.toString.
     */
    fun scheduleUrl(environment: URL, timeZone: TimeZone): URL {
        val bdate = originalStart.toLocalDateTime(timeZone).date.toString()
        val eventId = id.value
        // The environment text is joined as is, so its path is kept before /g/schedule.
        return URL("$environment/g/schedule/mobile/view.csp?event=$eventId&bdate=$bdate")
    }
}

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
