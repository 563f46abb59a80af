/*
 * Builds schedule event models with fixed default values, so a caller names only the fields its
 * case depends on. Each builder passes its parameters by name, unchanged, to one event
 * constructor; there is no shared state and no call order. Regular and temporary events default to
 * one hour, 10:00 to 11:00 UTC on one day. All-day events default to that whole day, and periodic
 * events to three days. Every builder's default target is the same Attendee.User with id "0".
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.schedule.AllDayEvent
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.PeriodicEvent
import com.cybozu.garoon.mobile.core.model.schedule.RegularEvent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.TemporaryEvent
import com.cybozu.garoon.mobile.core.model.schedule.Watcher
import kotlin.time.Instant

/**
 * The end is nullable here and in the temporary builder, so a caller can pass null to get an event
 * with no end time. Repeat and privacy both default to false.
 */
fun createFakeRegularEvent(
    id: ScheduleEventId = ScheduleEventId(0),
    originalStart: Instant = Instant.parse("2021-10-01T10:00:00Z"),
    originalEnd: Instant? = Instant.parse("2021-10-01T11:00:00Z"),
    eventMenu: ScheduleEventMenu? = null,
    subject: String = "subject",
    notes: String = "notes",
    isPrivate: Boolean = false,
    isRepeat: Boolean = false,
    attendees: List<Attendee> = emptyList(),
    target: ScheduleEventTarget = Attendee.User(
        userId = UserId("0"), displayName = "user0"
    ),
    facilities: List<Facility> = emptyList(),
    watchers: List<Watcher> = emptyList()
) = RegularEvent(
    id = id,
    originalStart = originalStart,
    originalEnd = originalEnd,
    eventMenu = eventMenu,
    subject = subject,
    notes = notes,
    isPrivate = isPrivate,
    isRepeat = isRepeat,
    attendees = attendees,
    facilities = facilities,
    watchers = watchers,
    target = target
)

/**
 * Unlike the regular builder, this one has no isRepeat parameter. It adds a candidate list, which
 * defaults to empty, so the event has no candidate slots unless the caller provides some.
 */
fun createFakeTemporaryEvent(
    id: ScheduleEventId = ScheduleEventId(0),
    originalStart: Instant = Instant.parse("2021-10-01T10:00:00Z"),
    originalEnd: Instant? = Instant.parse("2021-10-01T11:00:00Z"),
    eventMenu: ScheduleEventMenu? = null,
    subject: String = "subject",
    notes: String = "notes",
    isPrivate: Boolean = false,
    attendees: List<Attendee> = emptyList(),
    target: ScheduleEventTarget = Attendee.User(
        userId = UserId("0"), displayName = "user0"
    ),
    facilities: List<Facility> = emptyList(),
    watchers: List<Watcher> = emptyList(),
    temporaryEventCandidates: List<TemporaryEvent.TemporaryEventCandidate> = emptyList()
) = TemporaryEvent(
    id = id,
    originalStart = originalStart,
    originalEnd = originalEnd,
    eventMenu = eventMenu,
    subject = subject,
    notes = notes,
    isPrivate = isPrivate,
    temporaryEventCandidates = temporaryEventCandidates,
    attendees = attendees,
    facilities = facilities,
    watchers = watchers,
    target = target
)

/**
 * The default times carry a +09:00 offset, so 12:00 to 15:00 local is 03:00 to 06:00 UTC, a
 * three-hour window. The arguments are passed by position, so they must stay in the constructor's
 * order: id, start, end, facility.
 */
fun createFakeTemporaryEventCandidate(
    id: Int = 0,
    start: Instant = Instant.parse("2023-11-09T12:00:00+09:00"),
    end: Instant = Instant.parse("2023-11-09T15:00:00+09:00"),
    facility: Facility? = null
) = TemporaryEvent.TemporaryEventCandidate(id, start, end, facility)

/**
 * The defaults differ from the regular builder: isPrivate and isRepeat are both true here. The end
 * is non-null, and there is no facilities parameter.
 */
fun createFakeAllDayEvent(
    id: ScheduleEventId = ScheduleEventId(0),
    originalStart: Instant = Instant.parse("2021-10-01T00:00:00Z"),
    originalEnd: Instant = Instant.parse("2021-10-01T23:59:59Z"),
    eventMenu: ScheduleEventMenu? = null,
    subject: String = "subject",
    notes: String = "notes",
    isPrivate: Boolean = true,
    isRepeat: Boolean = true,
    attendees: List<Attendee> = emptyList(),
    watchers: List<Watcher> = emptyList(),
    target: ScheduleEventTarget = Attendee.User(
        userId = UserId("0"), displayName = "user0"
    )
): AllDayEvent {
    // Facilities are not passed, because an AllDayEvent takes none through this builder.
    return AllDayEvent(
        id = id,
        originalStart = originalStart,
        originalEnd = originalEnd,
        eventMenu = eventMenu,
        subject = subject,
        notes = notes,
        isPrivate = isPrivate,
        isRepeat = isRepeat,
        attendees = attendees,
        watchers = watchers,
        target = target
    )
}

/**
 * There are no privacy, repeat, facility or watcher parameters. The default span runs from
 * 00:00:00 on Oct 1 to 23:59:59 on Oct 3 UTC.
 */
fun createFakePeriodicEvent(
    id: ScheduleEventId = ScheduleEventId(0),
    originalStart: Instant = Instant.parse("2021-10-01T00:00:00Z"),
    originalEnd: Instant = Instant.parse("2021-10-03T23:59:59Z"),
    eventMenu: ScheduleEventMenu? = null,
    subject: String = "subject",
    notes: String = "notes",
    attendees: List<Attendee> = emptyList(),
    target: ScheduleEventTarget = Attendee.User(
        userId = UserId("0"), displayName = "user0"
    )
): PeriodicEvent {
    return PeriodicEvent(
        id = id,
        originalStart = originalStart,
        originalEnd = originalEnd,
        eventMenu = eventMenu,
        subject = subject,
        notes = notes,
        attendees = attendees,
        target = target
    )
}
