package com.cybozu.garoon.mobile.core.network.schedule

/**
 * Shape of the calendar events reply; turned into the domain model by toCalendarEvents.
 */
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
