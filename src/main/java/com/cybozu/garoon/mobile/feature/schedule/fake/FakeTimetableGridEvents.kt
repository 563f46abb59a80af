/*
 * Builds schedule timetable fixtures: a fixed table of regular and temporary events keyed by
 * calendar day, plus factory functions that give every optional field a default. The private table
 * is assembled from createFakeRegularEvent and createFakeTemporaryEvent calls. It is passed
 * through mergeSameTimeTemporaryEvents and toTimetableGridEvents once, when the top-level property
 * is initialised. createFakeTimetableGridEvents then projects that day-keyed table onto a list of
 * ScheduleDate values, so the caller's dates decide which days appear, and days without fixture
 * data still get a key. The two event factories mirror each other and differ only in isRepeat
 * versus temporaryEventCandidates.
 */
package com.cybozu.garoon.mobile.feature.schedule.fake

import com.cybozu.garoon.mobile.core.model.fake.FakeEventMenuColors
import com.cybozu.garoon.mobile.core.model.fake.createFakeEventMenu
import com.cybozu.garoon.mobile.core.model.fake.fakeAttendees
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.RegularEvent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDate
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.TemporaryEvent
import com.cybozu.garoon.mobile.core.model.schedule.Watcher
import com.cybozu.garoon.mobile.feature.schedule.timetable.OverlapTimetableGridEvent
import com.cybozu.garoon.mobile.feature.schedule.timetable.mergeSameTimeTemporaryEvents
import com.cybozu.garoon.mobile.feature.schedule.timetable.toTimetableGridEvents

import java.util.SortedMap

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlin.time.Instant

/**
 * Raw events by day: 2023-11-07 and 2023-11-08 hold events that overlap by half an hour,
 * 2023-11-08 adds two temporary events with equal start, end, label and subject, and 2023-11-09
 * and 2023-11-11 spread five events for users 1 to 5 and 6 to 10 over 04:00 to 07:00. Instants
 * carry +09:00 and the conversion uses Asia/Tokyo, so 2023-11-05T00:00:00+09:00, which is 15:00
 * UTC on 2023-11-04, is read as midnight on its key day. selectedTargets lists the same ten ids,
 * and loginUser comes from the no-argument call that every event without an explicit target also
 * uses.
 */
private val fakeTimetableGridEvents: Map<LocalDate, List<OverlapTimetableGridEvent>> =
        mapOf(
            LocalDate.parse("2023-11-05") to listOf(
                createFakeRegularEvent(
                    originalStart = Instant.parse("2023-11-05T00:00:00+09:00"),
                    originalEnd = Instant.parse("2023-11-05T10:00:00+09:00"),
                    eventMenu = createFakeEventMenu(eventMenuColor = FakeEventMenuColors.red),
                    isPrivate = true,
                    isRepeat = true,
                ),
            ),
            LocalDate.parse("2023-11-06") to listOf(
                createFakeRegularEvent(
                    originalStart = Instant.parse("2023-11-06T09:00:00+09:00"),
                    originalEnd = Instant.parse("2023-11-06T10:00:00+09:00"),
                    isPrivate = false,
                    isRepeat = false,
                ),
            ),
            LocalDate.parse("2023-11-07") to listOf(
                createFakeTemporaryEvent(
                    originalStart = Instant.parse("2023-11-07T01:00:00+09:00"),
                    originalEnd = Instant.parse("2023-11-07T02:00:00+09:00"),
                    eventMenu = createFakeEventMenu(label = "打合"),
                    subject = "仮予定",
                    isPrivate = true,
                ),
                createFakeRegularEvent(
                    originalStart = Instant.parse("2023-11-07T09:00:00+09:00"),
                    originalEnd = Instant.parse("2023-11-07T10:00:00+09:00"),
                    subject = "重複予定1",
                    isPrivate = false,
                    isRepeat = false,
                ),
                createFakeRegularEvent(
                    originalStart = Instant.parse("2023-11-07T09:30:00+09:00"),
                    originalEnd = Instant.parse("2023-11-07T10:30:00+09:00"),
                    subject = "重複予定2",
                    isPrivate = false,
                    isRepeat = false,
                ),
            ),
            LocalDate.parse("2023-11-08") to listOf(
                createFakeTemporaryEvent(
                    originalStart = Instant.parse("2023-11-08T11:00:00+09:00"),
                    originalEnd = Instant.parse("2023-11-08T12:00:00+09:00"),
                    eventMenu = createFakeEventMenu(label = "打合"),
                    subject = "重複仮予定",
                    isPrivate = false,
                ),
                createFakeTemporaryEvent(
                    originalStart = Instant.parse("2023-11-08T11:00:00+09:00"),
                    originalEnd = Instant.parse("2023-11-08T12:00:00+09:00"),
                    eventMenu = createFakeEventMenu(label = "打合"),
                    subject = "重複仮予定",
                    isPrivate = false,
                ),
                createFakeRegularEvent(
                    originalStart = Instant.parse("2023-11-08T09:00:00+09:00"),
                    originalEnd = Instant.parse("2023-11-08T10:00:00+09:00"),
                    subject = "重複予定1",
                    isPrivate = false,
                    isRepeat = false,
                ),
                createFakeRegularEvent(
                    id = ScheduleEventId(1),
                    originalStart = Instant.parse("2023-11-08T09:30:00+09:00"),
                    originalEnd = Instant.parse("2023-11-08T10:30:00+09:00"),
                    eventMenu = createFakeEventMenu(label = "打合"),
                    subject = "重複予定2",
                    isPrivate = false,
                    isRepeat = false,
                ),
                createFakeRegularEvent(
                    id = ScheduleEventId(2),
                    originalStart = Instant.parse("2023-11-08T09:30:00+09:00"),
                    originalEnd = Instant.parse("2023-11-08T10:30:00+09:00"),
                    subject = "重複予定3",
                    isPrivate = false,
                    isRepeat = false,
                ),
            ),
            LocalDate.parse("2023-11-09") to listOf(
                createFakeRegularEvent(
                    originalStart = Instant.parse("2023-11-09T12:00:00+09:00"),
                    originalEnd = Instant.parse("2023-11-09T15:00:00+09:00"),
                    eventMenu = null,
                    subject = "タイトルのみ（予定メニューが空）",
                    isPrivate = false,
                    isRepeat = false,
                ),
                createFakeRegularEvent(
                    originalStart = Instant.parse("2023-11-09T04:00:00+09:00"),
                    originalEnd = Instant.parse("2023-11-09T07:00:00+09:00"),
                    eventMenu = null,
                    subject = "1",
                    isPrivate = false,
                    isRepeat = false,
                    target = createFakeScheduleEventTargetUser(id = "1"),
                ),
                createFakeRegularEvent(
                    originalStart = Instant.parse("2023-11-09T04:00:00+09:00"),
                    originalEnd = Instant.parse("2023-11-09T05:00:00+09:00"),
                    eventMenu = null,
                    subject = "2",
                    isPrivate = false,
                    isRepeat = false,
                    target = createFakeScheduleEventTargetUser(id = "2"),
                ),
                createFakeRegularEvent(
                    originalStart = Instant.parse("2023-11-09T05:00:00+09:00"),
                    originalEnd = Instant.parse("2023-11-09T06:00:00+09:00"),
                    eventMenu = null,
                    subject = "4",
                    isPrivate = false,
                    isRepeat = false,
                    target = createFakeScheduleEventTargetUser(id = "4"),
                ),
                createFakeRegularEvent(
                    originalStart = Instant.parse("2023-11-09T06:00:00+09:00"),
                    originalEnd = Instant.parse("2023-11-09T07:00:00+09:00"),
                    eventMenu = null,
                    subject = "5",
                    isPrivate = false,
                    isRepeat = false,
                    target = createFakeScheduleEventTargetUser(id = "5"),
                ),
                createFakeRegularEvent(
                    originalStart = Instant.parse("2023-11-09T04:30:00+09:00"),
                    originalEnd = Instant.parse("2023-11-09T05:30:00+09:00"),
                    eventMenu = null,
                    subject = "3",
                    isPrivate = false,
                    isRepeat = false,
                    target = createFakeScheduleEventTargetUser(id = "3"),
                ),
            ),
            LocalDate.parse("2023-11-11") to listOf(
                createFakeRegularEvent(
                    originalStart = Instant.parse("2023-11-11T23:00:00+09:00"),
                    originalEnd = Instant.parse("2023-11-11T23:59:59+09:00"),
                    isPrivate = false,
                    isRepeat = false,
                ),
                createFakeRegularEvent(
                    originalStart = Instant.parse("2023-11-11T04:00:00+09:00"),
                    originalEnd = Instant.parse("2023-11-11T07:00:00+09:00"),
                    eventMenu = null,
                    subject = "6",
                    isPrivate = false,
                    isRepeat = false,
                    target = createFakeScheduleEventTargetUser(id = "6"),
                ),
                createFakeRegularEvent(
                    originalStart = Instant.parse("2023-11-11T04:00:00+09:00"),
                    originalEnd = Instant.parse("2023-11-11T05:00:00+09:00"),
                    eventMenu = null,
                    subject = "7",
                    isPrivate = false,
                    isRepeat = false,
                    target = createFakeScheduleEventTargetUser(id = "7"),
                ),
                createFakeRegularEvent(
                    originalStart = Instant.parse("2023-11-11T05:00:00+09:00"),
                    originalEnd = Instant.parse("2023-11-11T06:00:00+09:00"),
                    eventMenu = null,
                    subject = "8",
                    isPrivate = false,
                    isRepeat = false,
                    target = createFakeScheduleEventTargetUser(id = "8"),
                ),
                createFakeRegularEvent(
                    originalStart = Instant.parse("2023-11-11T06:00:00+09:00"),
                    originalEnd = Instant.parse("2023-11-11T07:00:00+09:00"),
                    eventMenu = null,
                    subject = "9",
                    isPrivate = false,
                    isRepeat = false,
                    target = createFakeScheduleEventTargetUser(id = "9"),
                ),
                createFakeRegularEvent(
                    originalStart = Instant.parse("2023-11-11T04:30:00+09:00"),
                    originalEnd = Instant.parse("2023-11-11T05:30:00+09:00"),
                    eventMenu = null,
                    subject = "10",
                    isPrivate = false,
                    isRepeat = false,
                    target = createFakeScheduleEventTargetUser(id = "10"),
                ),
            ),
        ).mergeSameTimeTemporaryEvents().toTimetableGridEvents(
        timeZone = TimeZone.of("Asia/Tokyo"),
        selectedTargets = listOf(
            createFakeScheduleEventTargetUser(id = "1"),
            createFakeScheduleEventTargetUser(id = "2"),
            createFakeScheduleEventTargetUser(id = "3"),
            createFakeScheduleEventTargetUser(id = "4"),
            createFakeScheduleEventTargetUser(id = "5"),
            createFakeScheduleEventTargetUser(id = "6"),
            createFakeScheduleEventTargetUser(id = "7"),
            createFakeScheduleEventTargetUser(id = "8"),
            createFakeScheduleEventTargetUser(id = "9"),
            createFakeScheduleEventTargetUser(id = "10"),
        ),
        loginUser = createFakeScheduleEventTargetUser(),
    )

/**
 * Returns one entry per distinct ScheduleDate in scheduleDates, each holding the events that
 * timetableGridEvents has for that value's date field. Days in timetableGridEvents that no
 * ScheduleDate names are left out. The result is ordered by ScheduleDate's natural ordering,
 * whatever the order of the input list. Passing an explicit map lets a caller test a layout
 * without the default fixture, and an empty scheduleDates yields an empty map.
 */
fun createFakeTimetableGridEvents(
    scheduleDates: List<ScheduleDate> = createFakeScheduleDates(),
    timetableGridEvents: Map<LocalDate, List<OverlapTimetableGridEvent>> = fakeTimetableGridEvents,
): SortedMap<ScheduleDate, List<OverlapTimetableGridEvent>> {
    // associateWithTo writes into a fresh mutable map, so a ScheduleDate repeated in the list
    // collapses to one entry. orEmpty turns a missing day into an empty list, so a ScheduleDate
    // for 2023-11-10, which has no fixture entry, maps to an empty list rather than being skipped.
    // toSortedMap then copies the entries into a sorted map, which the return type requires.
    return scheduleDates.associateWithTo(mutableMapOf()) { date ->
        timetableGridEvents[date.date].orEmpty()
    }.toSortedMap()
}

/**
 * Builds a RegularEvent by forwarding each parameter unchanged, with only originalStart required.
 * start defaults to originalStart and end to originalEnd, which itself defaults to null. A call
 * with just originalStart therefore gives an event whose start equals originalStart and whose end
 * and originalEnd are both null, and overriding start alone leaves originalStart untouched. id
 * defaults to ScheduleEventId(1), so events built without an explicit id share that id, as most of
 * the fixture table does. eventMenu defaults to a menu labelled 打合 with a null colour, and passing
 * null explicitly leaves the event without a menu.
 */
fun createFakeRegularEvent(
    id: ScheduleEventId = ScheduleEventId(1),
    originalStart: Instant,
    originalEnd: Instant? = null,
    start: Instant = originalStart,
    end: Instant? = originalEnd,
    eventMenu: ScheduleEventMenu? = createFakeEventMenu(label = "打合", eventMenuColor = null),
    subject: String = "とても楽しい打ち合わせ",
    notes: String = "とても楽しいメモ",
    isPrivate: Boolean = false,
    isRepeat: Boolean = false,
    attendees: List<Attendee> = fakeAttendees,
    facilities: List<Facility> = emptyList(),
    watchers: List<Watcher> = emptyList(),
    target: ScheduleEventTarget = createFakeScheduleEventTargetUser(),
): RegularEvent = RegularEvent(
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
    facilities = facilities,
    watchers = watchers,
    target = target,
)

/**
 * Builds a TemporaryEvent with the same defaulting rules as createFakeRegularEvent. start and end
 * fall back to originalStart and originalEnd, end is null when neither end argument is given, and
 * id defaults to ScheduleEventId(1). In place of isRepeat it takes temporaryEventCandidates, empty
 * by default. The two same-time temporary events on 2023-11-08 are both built here from identical
 * arguments with the default id, and that pair is the input mergeSameTimeTemporaryEvents receives
 * for that day.
 */
fun createFakeTemporaryEvent(
    id: ScheduleEventId = ScheduleEventId(1),
    originalStart: Instant,
    originalEnd: Instant? = null,
    start: Instant = originalStart,
    end: Instant? = originalEnd,
    eventMenu: ScheduleEventMenu? = createFakeEventMenu(label = "打合", eventMenuColor = null),
    subject: String = "とても楽しい打ち合わせ",
    notes: String = "とても楽しいメモ",
    isPrivate: Boolean = false,
    temporaryEventCandidates: List<TemporaryEvent.TemporaryEventCandidate> = emptyList(),
    attendees: List<Attendee> = fakeAttendees,
    facilities: List<Facility> = emptyList(),
    watchers: List<Watcher> = emptyList(),
    target: ScheduleEventTarget = createFakeScheduleEventTargetUser(),
): TemporaryEvent = TemporaryEvent(
    id = id,
    originalStart = originalStart,
    originalEnd = originalEnd,
    start = start,
    end = end,
    eventMenu = eventMenu,
    subject = subject,
    notes = notes,
    isPrivate = isPrivate,
    temporaryEventCandidates = temporaryEventCandidates,
    attendees = attendees,
    facilities = facilities,
    watchers = watchers,
    target = target,
)
