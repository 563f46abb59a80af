package com.cybozu.garoon.mobile.feature.schedule.registry

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegistry
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.UiFacility

import kotlinx.datetime.TimeZone

/** Input data for creating or editing a schedule. */
sealed interface ScheduleInput {
    /**
     * These shared fields are the ones newScheduleInput can replace on either variant.
     */
    val title: String
    val memo: String
    val isPublic: Boolean
    val eventMenu: ScheduleEventMenu?

    /** List of attendees invited to this schedule. */
    val attendees: List<Attendee>

    /**
     * Converts the UI-specific data to a ScheduleRegistry.
     *
     * @param timeZone The time zone to use for date/time conversion
     * @return The converted ScheduleRegistry
     */
    fun toScheduleRegistry(timeZone: TimeZone): ScheduleRegistry

    /** Returns a new ScheduleInput with updated attendees. */
    fun copyWithNewAttendees(attendees: List<Attendee>): ScheduleInput

    /** List of facilities reserved for this schedule. */
    val facilities: List<UiFacility>

    /** Returns a new ScheduleInput with updated facilities. */
    fun copyWithNewFacilities(facilities: List<UiFacility>): ScheduleInput

    /** Validates the input. */
    fun checkInvalidInput()

    /**
     * Both factories start from the same defaults: empty title and memo, public, and no event
     * menu. Only attendees and facilities come from the caller.
     */
    companion object {
        /** Creates initial regular ScheduleInput with the specified initial date/time range. */
        fun createInitialRegularScheduleInput(dateTimeInput: DateTimeInput, attendees: List<Attendee>, facilities: List<UiFacility>): ScheduleInput {
            // A regular schedule holds one date/time range. A temporary one instead starts with an
            // empty candidate list.
            return RegularScheduleInput(
                dateTimeInput = dateTimeInput,
                title = "",
                memo = "",
                isPublic = true,
                attendees = attendees,
                eventMenu = null,
                facilities = facilities,
            )
        }

        /** Creates initial temporary ScheduleInput. */
        fun createInitialTemporaryScheduleInput(attendees: List<Attendee>, facilities: List<UiFacility>): ScheduleInput =
            TemporaryScheduleInput(
                temporaryEventCandidates = emptyList(),
                title = "",
                memo = "",
                isPublic = true,
                attendees = attendees,
                eventMenu = null,
                facilities = facilities,
            )
    }
}
