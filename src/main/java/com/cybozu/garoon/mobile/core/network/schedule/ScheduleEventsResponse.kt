/*
 * Converts fetched schedule events into domain models: range-bounded ScheduleEvents for a target
 * and time zone, and alarm entries built from MyEventsResponse events. Alarm entries keep only
 * timed events of the regular or repeating kind, with start and end parsed as instants.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.model.schedule.AlarmEvent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvents

import kotlin.time.Instant

import kotlinx.datetime.TimeZone

data class ScheduleEventsResponse(
    val events: List<EventResponse>,
    val hasNext: Boolean,
)

/**
 * [ScheduleEventsResponse] の予定を [target]・[timeZone] と取得範囲
 * ([rangeStart]/[rangeEnd]) を使って [ScheduleEvents] に変換する。
 */
fun ScheduleEventsResponse.toScheduleEvents(
    target: ScheduleEventTarget,
    timeZone: TimeZone,
    rangeStart: Instant,
    rangeEnd: Instant,
): ScheduleEvents = events.toScheduleEvents(target, timeZone, rangeStart, rangeEnd)

/**
 * 終日でない通常・繰り返し予定をアラーム用の [AlarmEvent] に変換して返す。
 */
fun MyEventsResponse.toAlarmEvents(): List<AlarmEvent> {
    /**
     * All-day events and any type other than REGULAR or REPEATING are skipped. A blank event menu
     * becomes null and missing facilities an empty list, while a malformed start string makes
     * Instant.parse throw.
     */
    return events
        .filter { !it.isAllDay && (it.eventType == "REGULAR" || it.eventType == "REPEATING") }
        .map { event ->
            AlarmEvent(
                id = event.id,
                start = Instant.parse(event.start.dateTime),
                end = event.end?.dateTime?.let { Instant.parse(it) },
                eventMenu = event.eventMenu?.takeIf(String::isNotBlank),
                subject = event.subject,
                facilities = event.facilities?.map { facility ->
                    AlarmEvent.Facility(
                        code = facility.code,
                        id = facility.id,
                        name = facility.name,
                    )
                }.orEmpty(),
            )
        }
}
