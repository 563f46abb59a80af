/*
 * Models the three kinds of calendar entry a date can carry, each with only an id and content
 * text.
 */
package com.cybozu.garoon.mobile.core.model.schedule

sealed interface CalendarEvent {
    val id: String
    val content: String

    data class Workday(
        override val id: String,
        override val content: String,
    ) : CalendarEvent

    data class Holiday(
        override val id: String,
        override val content: String,
    ) : CalendarEvent

    data class Memo(
        override val id: String,
        override val content: String,
    ) : CalendarEvent
}
