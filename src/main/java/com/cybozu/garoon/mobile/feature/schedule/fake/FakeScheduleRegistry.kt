/*
 * Builds schedule registry UI state and the schedule inputs it holds, for tests and previews.
 * Date-time helpers form a chain: ISO text becomes a ScheduleDateTime, a start and end pair goes
 * through DateTimeInput.create, and the regular and temporary builders use that chain for their
 * default one-hour slot.
 */
package com.cybozu.garoon.mobile.feature.schedule.fake

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleSettings
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.UiFacility
import com.cybozu.garoon.mobile.feature.schedule.registry.DateTimeInput
import com.cybozu.garoon.mobile.feature.schedule.registry.RegistryStatus
import com.cybozu.garoon.mobile.feature.schedule.registry.RegularScheduleInput
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleDateTime
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleInput
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryUiState
import com.cybozu.garoon.mobile.feature.schedule.registry.TemporaryScheduleInput
import kotlinx.datetime.LocalDateTime

/**
 * Defaults describe a fresh form in Input status with no input, settings or error, collapsed and
 * unchanged; scheduleInput accepts either a regular or a temporary input.
 */
fun createFakeScheduleRegistryUiState(
    registryStatus: RegistryStatus = RegistryStatus.Input,
    scheduleInput: ScheduleInput? = null,
    scheduleSettings: ScheduleSettings? = null,
    submitError: GaroonUiError? = null,
    isExpand: Boolean = false,
    isChanged: Boolean = false
) = ScheduleRegistryUiState(
    registryStatus = registryStatus,
    scheduleSettings = scheduleSettings,
    scheduleInput = scheduleInput,
    submitError = submitError,
    isExpand = isExpand,
    isChanged = isChanged
)

/**
 * Typed as the ScheduleInput supertype so it feeds createFakeScheduleRegistryUiState directly;
 * title and memo default to fixed Japanese text, and the event is public with no attendees, menu
 * or facilities.
 */
fun createFakeRegularScheduleInput(
    dateTimeInput: DateTimeInput = createFakeDateTimeInput(
        startDateTime = "2024-01-30T16:00:00",
        endDateTime = "2024-01-30T17:00:00"
    ),
    title: String = "新しい予定",
    memo: String = "これは新しい予定",
    isPublic: Boolean = true,
    attendees: List<Attendee> = emptyList(),
    eventMenu: ScheduleEventMenu? = null,
    facilities: List<UiFacility> = emptyList()
): ScheduleInput = RegularScheduleInput(
    dateTimeInput = dateTimeInput,
    title = title,
    memo = memo,
    isPublic = isPublic,
    attendees = attendees,
    eventMenu = eventMenu,
    facilities = facilities
)

/**
 * Same defaults as the regular builder, but the time is a candidate list holding one slot, and the
 * concrete TemporaryScheduleInput type is returned.
 */
fun createFakeTemporaryScheduleInput(
    temporaryEventCandidates: List<DateTimeInput> = listOf(
        createFakeDateTimeInput(
            startDateTime = "2024-01-30T16:00:00",
            endDateTime = "2024-01-30T17:00:00"
        )
    ),
    title: String = "新しい予定",
    memo: String = "これは新しい予定",
    isPublic: Boolean = true,
    attendees: List<Attendee> = emptyList(),
    eventMenu: ScheduleEventMenu? = null,
    facilities: List<UiFacility> = emptyList()
) = TemporaryScheduleInput(
    temporaryEventCandidates = temporaryEventCandidates,
    title = title,
    memo = memo,
    isPublic = isPublic,
    attendees = attendees,
    eventMenu = eventMenu,
    facilities = facilities
)

/**
 * Both strings must be ISO LocalDateTime text like the builders' defaults; malformed text makes
 * LocalDateTime.parse throw before the ScheduleDateTime overload runs.
 */
fun createFakeDateTimeInput(
    startDateTime: String,
    endDateTime: String
): DateTimeInput = createFakeDateTimeInput(
    (createFakeScheduleDateTime(startDateTime)),
    (createFakeScheduleDateTime(endDateTime))
)

/**
 * Goes through DateTimeInput.create rather than a constructor, so whatever that factory enforces
 * applies to fixtures too.
 */
fun createFakeDateTimeInput(
    startDateTime: ScheduleDateTime,
    endDateTime: ScheduleDateTime
) = DateTimeInput.create(startDateTime, endDateTime)

fun createFakeScheduleDateTime(dateTime: String) = ScheduleDateTime(
    value = LocalDateTime.parse(dateTime)
)
