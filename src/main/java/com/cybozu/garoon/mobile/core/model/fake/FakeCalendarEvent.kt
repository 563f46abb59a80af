/*
 * Picks the CalendarEvent subtype from eventType; id defaults to that string, so
 * createFakeCalendarEvent("public_workday") gives a Workday with id "public_workday", and any
 * other type gives a Memo.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.schedule.CalendarEvent

fun createFakeCalendarEvent(
    eventType: String = "public_holiday",
    id: String = eventType,
    content: String = "event",
): CalendarEvent = when (eventType) {
    "public_holiday" -> CalendarEvent.Holiday(id, content)
    "public_workday" -> CalendarEvent.Workday(id, content)
    else -> CalendarEvent.Memo(id, content)
}
