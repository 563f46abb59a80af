/*
 * Builds sample multi-day events and converts them into overlap-aware UI events for the timetable.
 * It creates three `PeriodicEvent`s through `createFakePeriodicEvent`. Then it passes them to
 * `toUiPeriodicEvents` with a start date of 2023-11-05, the Asia/Tokyo zone, no selected targets
 * and the fake login user.
 */
package com.cybozu.garoon.mobile.feature.schedule.fake

import com.cybozu.garoon.mobile.core.model.fake.createFakeEventMenu
import com.cybozu.garoon.mobile.core.model.fake.fakeAttendees
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.PeriodicEvent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.feature.schedule.timetable.OverlapUiPeriodicEvent
import com.cybozu.garoon.mobile.feature.schedule.timetable.toUiPeriodicEvents
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

/**
 * The spans are 11-06 to 11-07, 11-08 to 11-09 and 11-07 to 11-08. The third overlaps the first on
 * the 7th and the second on the 8th, and it is listed last. Asia/Tokyo matches the +09:00 offsets,
 * so each midnight instant falls on the written local date.
 */
internal val fakeOverlapUiPeriodicEvents: List<OverlapUiPeriodicEvent> =
    listOf(
        createFakePeriodicEvent(
            originalStart = Instant.parse("2023-11-06T00:00:00+09:00"),
            originalEnd = Instant.parse("2023-11-07T23:59:59+09:00"),
            eventMenu = null,
        ),
        createFakePeriodicEvent(
            originalStart = Instant.parse("2023-11-08T00:00:00+09:00"),
            originalEnd = Instant.parse("2023-11-09T23:59:59+09:00"),
        ),
        createFakePeriodicEvent(
            originalStart = Instant.parse("2023-11-07T00:00:00+09:00"),
            originalEnd = Instant.parse("2023-11-08T23:59:59+09:00"),
        ),
    ).toUiPeriodicEvents(
        startDate = LocalDate.parse("2023-11-05"),
        timeZone = TimeZone.of("Asia/Tokyo"),
        selectedTargets = emptyList(),
        loginUser = createFakeScheduleEventTargetUser(),
    )

/**
 * The default id is 1, while the all-day fakes default to 0. Callers must supply both original
 * bounds, and by default `start` and `end` copy them.
 */
internal fun createFakePeriodicEvent(
    id: ScheduleEventId = ScheduleEventId(1),
    originalStart: Instant,
    originalEnd: Instant,
    start: Instant = originalStart,
    end: Instant = originalEnd,
    eventMenu: ScheduleEventMenu? = createFakeEventMenu(label = "出張"),
    subject: String = "展示会出張",
    notes: String = "メモ",
    attendees: List<Attendee> = fakeAttendees,
    target: ScheduleEventTarget = createFakeScheduleEventTargetUser(),
): PeriodicEvent {
    // Every argument passes through unchanged.
    return PeriodicEvent(
        id = id,
        originalStart = originalStart,
        originalEnd = originalEnd,
        start = start,
        end = end,
        eventMenu = eventMenu,
        subject = subject,
        notes = notes,
        attendees = attendees,
        target = target,
    )
}
