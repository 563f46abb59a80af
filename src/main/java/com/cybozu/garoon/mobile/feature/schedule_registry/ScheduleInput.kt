/*
 * Holds the schedule form's state as an immutable value and turns it into one of three registry
 * types for submission. Each edit returns a new copy. Attachments are kept privately and exposed
 * only when the schedule type accepts them, so switching to Repeating hides them without
 * discarding them. Changing to Repeating drops facilities that are unavailable for repeating, and
 * willLoseFacilitiesByChangingTo reports that beforehand. toScheduleRegistry picks a private
 * builder by scheduleType.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemInput
import com.cybozu.garoon.mobile.core.model.schedule.PeriodicScheduleRegistry
import com.cybozu.garoon.mobile.core.model.schedule.RegularScheduleRegistry
import com.cybozu.garoon.mobile.core.model.schedule.RepeatingScheduleRegistry
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegistry
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

data class ScheduleInput(
    val scheduleType: ScheduleType,
    val dateTimeInput: DateTimeInput,
    val repeatInput: RepeatInput,
    val title: String,
    val memo: String,
    val isPublic: Boolean,
    val useAttendanceCheck: Boolean,
    val isAllDay: Boolean,
    val attendees: List<Attendee>,
    val sharedWith: List<ScheduleMember>,
    val facilities: List<Facility>,
    val eventMenu: ScheduleEventMenu?,
    val facilityUsingPurpose: String,
    val facilityReservationItemInputs: List<FacilityReservationItemInput>,
    private val _attachments: List<AttachedFile>,
) {
    /**
     * Only Regular schedules carry a using purpose; it is true when any chosen facility requires
     * one, and false when no facility is chosen.
     */
    val needsFacilityUsingPurpose: Boolean
        get() = scheduleType == ScheduleType.Regular &&
                facilities.any { it.needFacilityUsingPurpose }

    val acceptsAttachments: Boolean get() = scheduleType != ScheduleType.Repeating
    /**
     * For Repeating this returns empty, but _attachments keeps the files, so changing back to
     * another type shows them again.
     */
    val attachments: List<AttachedFile> get() = if (acceptsAttachments) _attachments else emptyList()

    /**
     * Appends without removing duplicates, so adding the same file twice keeps both entries.
     */
    fun addAttachments(files: List<AttachedFile>): ScheduleInput =
        copy(_attachments = _attachments + files)

    /**
     * Removes every entry with the matching fileId; an unknown id yields an equal copy.
     */
    fun removeAttachment(fileId: String): ScheduleInput =
        copy(_attachments = _attachments.filterNot { it.fileId == fileId })

    /**
     * Lets the caller warn before changeScheduleType filters facilities; it is false for any
     * target other than Repeating.
     */
    fun willLoseFacilitiesByChangingTo(to: ScheduleType): Boolean =
        to == ScheduleType.Repeating && facilities.any { it.isUnavailableForRepeating }

    fun changeScheduleType(to: ScheduleType): ScheduleInput {
        // Filtering happens only when moving to Repeating; moving away does not restore facilities
        // removed earlier.
        val newFacilities = if (to == ScheduleType.Repeating) {
            facilities.filterNot { it.isUnavailableForRepeating }
        } else {
            facilities
        }
        return copy(scheduleType = to, facilities = newFacilities)
    }

    fun toScheduleRegistry(
        timeZone: TimeZone,
        exclusiveDates: List<LocalDate>,
    ): ScheduleRegistry {
        return when (scheduleType) {
            ScheduleType.Regular -> toRegularScheduleRegistry(timeZone)
            ScheduleType.Periodic -> toPeriodicScheduleRegistry(timeZone)
            ScheduleType.Repeating -> toRepeatingScheduleRegistry(timeZone, exclusiveDates)
        }
    }

    /**
     * Start and end pass through toAllDayAdjusted, so with isAllDay a start of 09:30 becomes 00:00
     * of the same day before conversion to an instant in timeZone.
     */
    private fun toRegularScheduleRegistry(timeZone: TimeZone) =
        RegularScheduleRegistry(
            start = dateTimeInput.startDateTime.value.toAllDayAdjusted()
                .toInstant(timeZone),
            end = dateTimeInput.endDateTime.value.toAllDayAdjusted().toInstant(
                timeZone
            ),
            isAllDay = isAllDay,
            timeZone = timeZone,
            subject = title,
            notes = memo,
            isPublic = isPublic,
            attendees = attendees,
            eventMenu = eventMenu,
            facilities = facilities,
            sharedWith = sharedWith,
            facilityUsingPurpose = if (needsFacilityUsingPurpose) {
                // Sent only when needsFacilityUsingPurpose holds; otherwise null, even if text was
                // entered.
                facilityUsingPurpose
            } else {
                null
            },
            facilityReservationItemInputs = if (facilities.isNotEmpty()) {
                // Reservation item inputs are dropped when no facility is selected.
                facilityReservationItemInputs
            } else {
                emptyList()
            },
            useAttendanceCheck = useAttendanceCheck,
        )

    /**
     * Uses only the start and end dates at midnight in timeZone; times, isPublic, facilities and
     * attachments are not passed on.
     */
    private fun toPeriodicScheduleRegistry(timeZone: TimeZone) =
        PeriodicScheduleRegistry(
            start = LocalDateTime(
                date = dateTimeInput.startDateTime.date,
                time = LocalTime(0, 0),
            ).toInstant(timeZone),
            end = LocalDateTime(
                date = dateTimeInput.endDateTime.date,
                time = LocalTime(0, 0),
            ).toInstant(timeZone),
            timeZone = timeZone,
            subject = title,
            notes = memo,
            attendees = attendees,
            eventMenu = eventMenu,
        )

    /**
     * Dates and times come from repeatInput rather than dateTimeInput, and exclusiveDates go into
     * toRepeatInfo.
     */
    private fun toRepeatingScheduleRegistry(
        timeZone: TimeZone,
        exclusiveDates: List<LocalDate>,
    ) = RepeatingScheduleRegistry(
        repeatInfo = repeatInput.toRepeatInfo(exclusiveDates = exclusiveDates),
        timeZone = timeZone,
        subject = title,
        notes = memo,
        isPublic = isPublic,
        attendees = attendees,
        eventMenu = eventMenu,
        facilities = facilities,
        sharedWith = sharedWith,
    )

    /**
     * Keeps the date and sets the time to midnight when isAllDay is set; otherwise returns the
     * value unchanged.
     */
    private fun LocalDateTime.toAllDayAdjusted(): LocalDateTime {
        return if (isAllDay) {
            LocalDateTime(
                date = date,
                time = LocalTime(0, 0),
            )
        } else this
    }
}
