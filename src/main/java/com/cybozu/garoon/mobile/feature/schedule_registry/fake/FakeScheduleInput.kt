/*
 * Builds a ScheduleInput for tests with every field defaulted, so callers override only what a
 * case needs. The date-time and repetition defaults come from the sibling factories
 * createFakeDateTimeInput and createFakeRepeatInput. All values go straight to the ScheduleInput
 * constructor.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry.fake

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemInput
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile
import com.cybozu.garoon.mobile.feature.schedule_registry.DateTimeInput
import com.cybozu.garoon.mobile.feature.schedule_registry.RepeatInput
import com.cybozu.garoon.mobile.feature.schedule_registry.ScheduleInput
import com.cybozu.garoon.mobile.feature.schedule_registry.ScheduleType

/**
 * Defaults give a one-hour Regular schedule on 2024-01-30 from 16:00 to 17:00, public and titled.
 * It has no attendees, shares, facilities, event menu, reservation items or attachments. The
 * default repeatInput spans a 2026 window and carries its own isAllDay, both built apart from
 * dateTimeInput and isAllDay here. Changing one default therefore leaves the others as they are.
 */
fun createFakeScheduleInput(
    scheduleType: ScheduleType = ScheduleType.Regular,
    dateTimeInput: DateTimeInput =
        createFakeDateTimeInput(
            "2024-01-30T16:00:00",
            "2024-01-30T17:00:00"
        ),
    repeatInput: RepeatInput = createFakeRepeatInput(),
    title: String = "新しい予定",
    memo: String = "これは新しい予定",
    isPublic: Boolean = true,
    useAttendanceCheck: Boolean = false,
    isAllDay: Boolean = false,
    attendees: List<Attendee> = emptyList(),
    sharedWith: List<ScheduleMember> = emptyList(),
    facilities: List<Facility> = emptyList(),
    eventMenu: ScheduleEventMenu? = null,
    facilityUsingPurpose: String = "",
    facilityReservationItemInputs: List<FacilityReservationItemInput> = emptyList(),
    attachments: List<AttachedFile> = emptyList(),
): ScheduleInput {
    // The plain attachments parameter maps onto the underscore-prefixed _attachments constructor
    // parameter.
    return ScheduleInput(
        scheduleType = scheduleType,
        dateTimeInput = dateTimeInput,
        repeatInput = repeatInput,
        title = title,
        memo = memo,
        isPublic = isPublic,
        useAttendanceCheck = useAttendanceCheck,
        isAllDay = isAllDay,
        attendees = attendees,
        sharedWith = sharedWith,
        facilities = facilities,
        eventMenu = eventMenu,
        facilityUsingPurpose = facilityUsingPurpose,
        facilityReservationItemInputs = facilityReservationItemInputs,
        _attachments = attachments,
    )
}
