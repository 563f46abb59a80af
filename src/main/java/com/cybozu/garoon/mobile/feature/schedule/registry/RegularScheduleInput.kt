/*
 * Holds the form values for a regular schedule entry and turns them into a registry request for a
 * given zone. Validation accepts the input when it has at least one attendee or at least one
 * facility. The copy methods replace one list, keep every other field and return the ScheduleInput
 * type.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.RegularScheduleRegistry
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegistry
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.UiFacility

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

data class RegularScheduleInput(
    val dateTimeInput: DateTimeInput,
    override val title: String,
    override val memo: String,
    override val isPublic: Boolean,
    override val attendees: List<Attendee>,
    override val eventMenu: ScheduleEventMenu?,
    override val facilities: List<UiFacility>,
) : ScheduleInput {

    override fun checkInvalidInput() {
        // Either list alone is enough; only when both are empty is the AttendeesIsEmpty object
        // thrown.
        if (attendees.isEmpty() && facilities.isEmpty()) {
            throw RegularScheduleInputValidationError.AttendeesIsEmpty
        }
    }

    /**
     * Both endpoints are resolved in the same zone. The registry is always timed, never all-day,
     * with no shared-with members, using purpose, reservation items or attendance check.
     */
    override fun toScheduleRegistry(timeZone: TimeZone): ScheduleRegistry {
        // Local values become instants in the given zone, so the same input maps to different
        // instants in different zones.
        val startDateTime = dateTimeInput.startDateTime.value.toInstant(timeZone)
        val endDateTime = dateTimeInput.endDateTime.value.toInstant(timeZone)
        // Each facility is converted with toFacility, one per entry, in the same order.
        return RegularScheduleRegistry(
            start = startDateTime,
            end = endDateTime,
            isAllDay = false,
            timeZone = timeZone,
            subject = title,
            notes = memo,
            isPublic = isPublic,
            attendees = attendees,
            eventMenu = eventMenu,
            facilities = facilities.map { it.toFacility() },
            sharedWith = emptyList(),
            facilityUsingPurpose = null,
            facilityReservationItemInputs = emptyList(),
            useAttendanceCheck = false,
        )
    }

    /**
     * The data class copy keeps dateTimeInput, title and every other field unchanged.
     */
    override fun copyWithNewAttendees(attendees: List<Attendee>): ScheduleInput {
        return this.copy(attendees = attendees)
    }

    override fun copyWithNewFacilities(facilities: List<UiFacility>): ScheduleInput {
        return this.copy(facilities = facilities)
    }
}
