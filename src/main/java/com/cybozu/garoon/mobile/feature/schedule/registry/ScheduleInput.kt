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

/**
 * Returns a copy and leaves the receiver untouched. Inside apply, the call binds to
 * MutableList.removeAt, not this extension, so it does not recurse. An out-of-range index throws.
 */
internal fun List<DateTimeInput>.removeAt(index: Int): List<DateTimeInput> = toMutableList().apply {
    removeAt(index)
}

internal fun List<DateTimeInput>.update(index: Int, dateTimeInput: DateTimeInput): List<DateTimeInput> = toMutableList().apply {
    this[index] = dateTimeInput
}

/**
 * Replaces only the shared fields. Each variant keeps its own date/time data.
 */
internal fun ScheduleInput.newScheduleInput(
    title: String = this.title, memo: String = this.memo, isPublic: Boolean = this.isPublic,
    attendees: List<Attendee> = this.attendees, eventMenu: ScheduleEventMenu? = this.eventMenu,
    facilities: List<UiFacility> = this.facilities,
): ScheduleInput = when (this) {
    is RegularScheduleInput -> RegularScheduleInput(
        dateTimeInput = dateTimeInput, title = title, memo = memo,
        isPublic = isPublic, attendees = attendees, eventMenu = eventMenu, facilities = facilities,
    )

    is TemporaryScheduleInput -> TemporaryScheduleInput(
        temporaryEventCandidates = temporaryEventCandidates, title = title, memo = memo,
        isPublic = isPublic, attendees = attendees, eventMenu = eventMenu, facilities = facilities,
    )
}
