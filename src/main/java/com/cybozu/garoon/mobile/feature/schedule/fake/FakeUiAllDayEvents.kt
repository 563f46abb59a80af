/*
 * Builds sample all-day timetable data keyed by date for previews or tests. Raw `AllDayEvent`
 * values and `CalendarEvent` values are grouped by `LocalDate` and then passed once to
 * `createUiAllDayEvent` with no selected targets. The result becomes `fakeAllDayEvents`.
 * `createFakeUiAllDayEvents` then looks up that map for each requested `ScheduleDate`. Sample data
 * exists for 2023-11-05, 2023-11-07 and 2023-11-11.
 */
package com.cybozu.garoon.mobile.feature.schedule.fake

import com.cybozu.garoon.mobile.core.model.fake.FakeEventMenuColors
import com.cybozu.garoon.mobile.core.model.fake.createFakeCalendarEvent
import com.cybozu.garoon.mobile.core.model.fake.createFakeEventMenu
import com.cybozu.garoon.mobile.core.model.fake.fakeAttendees
import com.cybozu.garoon.mobile.core.model.schedule.AllDayEvent
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.CalendarEvent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDate
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.Watcher
import com.cybozu.garoon.mobile.feature.schedule.timetable.UiAllDayEvent
import com.cybozu.garoon.mobile.feature.schedule.timetable.createUiAllDayEvent
import java.util.SortedMap
import kotlin.time.Instant
import kotlinx.datetime.LocalDate

/**
 * Maps each `ScheduleDate` to the list stored under its `date`. A date with no entry, such as
 * 2023-11-06 with the defaults, gets an empty list through `orEmpty`, so every requested date
 * appears as a key. `toSortedMap` orders the keys by `ScheduleDate`'s natural ordering.
 */
internal fun createFakeUiAllDayEvents(
    scheduleDates: List<ScheduleDate> = createFakeScheduleDates(),
    allDayEvents: Map<LocalDate, List<UiAllDayEvent>> = fakeAllDayEvents,
): SortedMap<ScheduleDate, List<UiAllDayEvent>> =
    scheduleDates.associateWith { date ->
        allDayEvents[date.date].orEmpty()
    }.toSortedMap()

// Fake all day events
private val fakeAllDayScheduleEvents: Map<LocalDate, List<AllDayEvent>> = mapOf(
    LocalDate.parse("2023-11-05") to listOf(
        createFakeAllDayEvent(
            originalStart = Instant.parse("2023-11-05T00:00:00+09:00"),
            originalEnd = Instant.parse("2023-11-05T23:59:59+09:00"),
            eventMenu = createFakeEventMenu(eventMenuColor = FakeEventMenuColors.red),
            isPrivate = false,
            isRepeat = false,
        ),
        createFakeAllDayEvent(
            originalStart = Instant.parse("2023-11-05T00:00:00+09:00"),
            originalEnd = Instant.parse("2023-11-05T23:59:59+09:00"),
            isPrivate = false,
            isRepeat = false,
        ),
    ),
    LocalDate.parse("2023-11-07") to listOf(
        createFakeAllDayEvent(
            originalStart = Instant.parse("2023-11-07T00:00:00+09:00"),
            originalEnd = Instant.parse("2023-11-07T23:59:59+09:00"),
            eventMenu = null,
            subject = "有",
            isPrivate = true,
            isRepeat = true,
        ),
    ),
    LocalDate.parse("2023-11-11") to listOf(
        createFakeAllDayEvent(
            originalStart = Instant.parse("2023-11-11T00:00:00+09:00"),
            originalEnd = Instant.parse("2023-11-11T23:59:59+09:00"),
            eventMenu = createFakeEventMenu(label = "イベント"),
            subject = "Meetup!!",
            isPrivate = false,
            isRepeat = false,
        ),
    ),
)

/**
 * Only 2023-11-05 and 2023-11-07 have calendar events. On 2023-11-11 only the schedule event
 * reaches `createUiAllDayEvent`.
 */
private val fakeCalendarEvents: Map<LocalDate, List<CalendarEvent>> = mapOf(
    LocalDate.parse("2023-11-05") to listOf(
        createFakeCalendarEvent(eventType = "public_holiday", content = "祝日"),
        createFakeCalendarEvent(eventType = "public_workday", content = "就業日"),
    ),
    LocalDate.parse("2023-11-07") to listOf(
        createFakeCalendarEvent(eventType = "system_memo", content = "メモ"),
    ),
)


/**
 * Top-level properties in one file are initialized in the order they are written. This property
 * must stay below the two maps it reads, or those maps would still be null when it is computed.
 */
private val fakeAllDayEvents: Map<LocalDate, List<UiAllDayEvent>> = createUiAllDayEvent(
    allDayEvents = fakeAllDayScheduleEvents,
    calendarEvents = fakeCalendarEvents,
    selectedTargets = emptyList(),
    loginUser = createFakeScheduleEventTargetUser(),
)

/**
 * Unless a caller passes otherwise, every event here gets id 0. It also gets the default target
 * user and the shared `fakeAttendees`. `start` and `end` copy the original bounds by default.
 */
private fun createFakeAllDayEvent(
    id: ScheduleEventId = ScheduleEventId(0),
    originalStart: Instant,
    originalEnd: Instant,
    start: Instant = originalStart,
    end: Instant = originalEnd,
    eventMenu: ScheduleEventMenu? = createFakeEventMenu(),
    subject: String = "有休消化",
    notes: String = "メモ",
    isPrivate: Boolean = false,
    isRepeat: Boolean = false,
    attendees: List<Attendee> = fakeAttendees,
    watchers: List<Watcher> = emptyList(),
    target: ScheduleEventTarget = createFakeScheduleEventTargetUser(),
): AllDayEvent {
    // Each parameter is passed straight to the field of the same name. Nothing is derived or
    // checked here.
    return AllDayEvent(
        id = id,
        originalStart = originalStart,
        originalEnd = originalEnd,
        start = start,
        end = end,
        eventMenu = eventMenu,
        subject = subject,
        notes = notes,
        isPrivate = isPrivate,
        isRepeat = isRepeat,
        attendees = attendees,
        watchers = watchers,
        target = target,
    )
}
