/*
 * Holds the reply shape of the calendar events endpoint and converts it into the domain
 * CalendarEvents, keyed by parsed date. Each day's main entries are mapped by their type string,
 * every shared entry becomes a memo, and the two lists are joined with main entries first.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.model.schedule.CalendarEvent
import com.cybozu.garoon.mobile.core.model.schedule.CalendarEvents
import kotlinx.datetime.LocalDate

data class ScheduleCalendarEventsResponse(
    val calendarEvents: List<CalendarEvent>,
    val isAppliedWorkday: Boolean,
) {
    data class CalendarEvent(
        val date: String,
        val events: Events,
    ) {
        data class Events(
            val main: List<Event>,
            val shared: List<Event>,
        ) {
            data class Event(
                val content: String,
                val id: String,
                val type: String,
            )
        }
    }
}

fun ScheduleCalendarEventsResponse.toCalendarEvents(): CalendarEvents {
    return CalendarEvents(
        isAppliedWorkday = isAppliedWorkday,
        events = calendarEvents.associate { event ->
            val mainEvents =
                event.events.main.mapNotNull {
                    // Any type other than these three yields null and is dropped by mapNotNull, so
                    // an unknown type adds nothing instead of failing.
                    when (it.type) {
                        "system_memo" -> {
                            CalendarEvent.Memo(id = it.id, content = it.content)
                        }

                        "public_holiday" -> {
                            CalendarEvent.Holiday(id = it.id, content = it.content)
                        }

                        "public_workday" -> {
                            CalendarEvent.Workday(id = it.id, content = it.content)
                        }

                        else -> null
                    }
                }
            val sharedEvents =
                event.events.shared.map {
                    CalendarEvent.Memo(id = it.id, content = it.content)
                }

            // LocalDate.parse throws on text that is not ISO year-month-day; if two days parse to
            // the same date, associate keeps only the later one's events.
            LocalDate.parse(event.date) to mainEvents + sharedEvents
        },
    )
}
