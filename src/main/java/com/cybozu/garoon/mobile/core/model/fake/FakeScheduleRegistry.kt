/*
 * Builds the four schedule registry models from fixed sample values, so a caller names only the
 * fields it cares about and the rest come from defaults. Each function passes every parameter by
 * name to the matching constructor unchanged, with no checks or derived values. The functions
 * share no state and can be called in any order, and Kotlin evaluates default arguments again on
 * each call. The parameter lists differ from one registry to the next: only the regular one has
 * isAllDay and useAttendanceCheck, and the periodic one has no visibility, facility or shared-with
 * fields.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemInput
import com.cybozu.garoon.mobile.core.model.schedule.PeriodicScheduleRegistry
import com.cybozu.garoon.mobile.core.model.schedule.RegularScheduleRegistry
import com.cybozu.garoon.mobile.core.model.schedule.RepeatInfo
import com.cybozu.garoon.mobile.core.model.schedule.RepeatingScheduleRegistry
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.model.schedule.TemporaryScheduleRegistry

import kotlin.time.Instant

import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone

/**
 * The default start and end are UTC instants one hour apart. In the default Asia/Tokyo zone
 * (UTC+9) they read 11:00 to 12:00 on 9 December 2023. Passing isAllDay = true leaves start and
 * end as given.
 */
fun createFakeRegularScheduleRegistry(
    start: Instant = Instant.parse("2023-12-09T02:00:00Z"),
    end: Instant = Instant.parse("2023-12-09T03:00:00Z"),
    isAllDay: Boolean = false,
    timeZone: TimeZone = TimeZone.of("Asia/Tokyo"),
    subject: String = "Subject",
    notes: String = "Notes",
    isPublic: Boolean = true,
    attendees: List<Attendee> = listOf(),
    eventMenu: ScheduleEventMenu? = null,
    facilities: List<Facility> = listOf(),
    sharedWith: List<ScheduleMember> = listOf(),
    facilityUsingPurpose: String? = null,
    facilityReservationItemInputs: List<FacilityReservationItemInput> = listOf(),
    useAttendanceCheck: Boolean = false,
) = RegularScheduleRegistry(
    start = start,
    end = end,
    isAllDay = isAllDay,
    timeZone = timeZone,
    subject = subject,
    notes = notes,
    isPublic = isPublic,
    attendees = attendees,
    eventMenu = eventMenu,
    facilities = facilities,
    sharedWith = sharedWith,
    facilityUsingPurpose = facilityUsingPurpose,
    facilityReservationItemInputs = facilityReservationItemInputs,
    useAttendanceCheck = useAttendanceCheck,
)

/**
 * These default instants carry a +09:00 offset, unlike the regular defaults. The span therefore
 * runs from local midnight on 9 December to 23:59:59 on 11 December in Tokyo, which is
 * 2023-12-08T15:00Z to 2023-12-11T14:59:59Z.
 */
fun createFakePeriodicScheduleRegistry(
    start: Instant = Instant.parse("2023-12-09T00:00:00+09:00"),
    end: Instant = Instant.parse("2023-12-11T23:59:59+09:00"),
    timeZone: TimeZone = TimeZone.of("Asia/Tokyo"),
    subject: String = "Subject",
    notes: String = "Notes",
    attendees: List<Attendee> = listOf(),
    eventMenu: ScheduleEventMenu? = null,
) = PeriodicScheduleRegistry(
    start = start,
    end = end,
    timeZone = timeZone,
    subject = subject,
    notes = notes,
    attendees = attendees,
    eventMenu = eventMenu,
)

/**
 * The default candidate list holds one entry with the same 11:00–12:00 Tokyo slot as the regular
 * default. An empty list passed in is forwarded as it is.
 */
fun createFakeTemporaryScheduleRegistry(
    temporaryEventCandidates: List<TemporaryScheduleRegistry.EventCandidate> = listOf(
        TemporaryScheduleRegistry.EventCandidate(
            start = Instant.parse("2023-12-09T02:00:00Z"),
            end = Instant.parse("2023-12-09T03:00:00Z"),
        ),
    ),
    timeZone: TimeZone = TimeZone.of("Asia/Tokyo"),
    subject: String = "Subject",
    notes: String = "Notes",
    isPublic: Boolean = true,
    attendees: List<Attendee> = listOf(),
    eventMenu: ScheduleEventMenu? = null,
    facilities: List<Facility> = listOf(),
    sharedWith: List<ScheduleMember> = listOf(),
    facilityUsingPurpose: String? = null,
    facilityReservationItemInputs: List<FacilityReservationItemInput> = listOf(),
) = TemporaryScheduleRegistry(
    temporaryEventCandidates = temporaryEventCandidates,
    timeZone = timeZone,
    subject = subject,
    notes = notes,
    isPublic = isPublic,
    attendees = attendees,
    eventMenu = eventMenu,
    facilities = facilities,
    sharedWith = sharedWith,
    facilityUsingPurpose = facilityUsingPurpose,
    facilityReservationItemInputs = facilityReservationItemInputs,
)

/**
 * The default rule is weekly on Monday from 9:00 to 9:30, between 1 and 31 July 2027, a period
 * that contains four Mondays (5, 12, 19 and 26 July). The times are LocalTime values with no zone
 * of their own, dayOfMonth is null and exclusiveDates is empty.
 */
fun createFakeRepeatingScheduleRegistry(
    repeatInfo: RepeatInfo = RepeatInfo(
        type = RepeatInfo.RepeatType.EVERY_WEEK,
        period = RepeatInfo.Period(
            start = LocalDate.parse("2027-07-01"),
            end = LocalDate.parse("2027-07-31"),
        ),
        time = RepeatInfo.Time(
            start = LocalTime(9, 0),
            end = LocalTime(9, 30),
        ),
        isAllDay = false,
        isStartOnly = false,
        dayOfWeek = DayOfWeek.MONDAY,
        dayOfMonth = null,
        exclusiveDates = listOf(),
    ),
    timeZone: TimeZone = TimeZone.of("Asia/Tokyo"),
    subject: String = "Subject",
    notes: String = "Notes",
    isPublic: Boolean = true,
    attendees: List<Attendee> = listOf(),
    eventMenu: ScheduleEventMenu? = null,
    facilities: List<Facility> = listOf(),
    sharedWith: List<ScheduleMember> = listOf(),
) = RepeatingScheduleRegistry(
    repeatInfo = repeatInfo,
    timeZone = timeZone,
    subject = subject,
    notes = notes,
    isPublic = isPublic,
    attendees = attendees,
    eventMenu = eventMenu,
    facilities = facilities,
    sharedWith = sharedWith,
)
