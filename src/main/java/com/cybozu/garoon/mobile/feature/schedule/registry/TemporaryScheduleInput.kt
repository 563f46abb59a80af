/*
 * Holds the input for a schedule with several proposed time slots and turns it into a registry
 * request. Each edit goes through a copy, so every change yields a new instance, and the duplicate
 * and zero-length flags are recomputed at construction. checkInvalidInput throws the first rule
 * that fails. toScheduleRegistry reads each candidate's start and end in the given time zone.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegistry
import com.cybozu.garoon.mobile.core.model.schedule.TemporaryScheduleRegistry
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.UiFacility
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

data class TemporaryScheduleInput(
    val temporaryEventCandidates: List<DateTimeInput>,
    override val title: String,
    override val memo: String,
    override val isPublic: Boolean,
    override val attendees: List<Attendee>,
    override val eventMenu: ScheduleEventMenu?,
    override val facilities: List<UiFacility>
) : ScheduleInput {
    /**
     * Duplicates are found by comparing set size with list size, using DateTimeInput equality: for
     * [A, B, A] the set size is 2 and the list size is 3, so this is true.
     */
    private val hasSameEventCandidates: Boolean =
        temporaryEventCandidates.toSet().size != temporaryEventCandidates.size

    /**
     * True when any candidate has zero length, meaning its start equals its end.
     */
    private val hasSameStartEndEventCandidates: Boolean =
        temporaryEventCandidates.any { eventCandidate ->
            eventCandidate.startDateTime == eventCandidate.endDateTime
        }

    // At most 10 candidates can be registered.
    val canAddCandidates: Boolean = temporaryEventCandidates.size < 10

    /**
     * The checks run in a fixed order and the first match is thrown. An empty list passes both
     * flag checks, so it reaches CandidateIsEmpty.
     */
    private fun checkInvalidEventCandidates() {
        if (hasSameEventCandidates) {
            throw TemporaryScheduleInputValidationError.HasSameEventCandidates
        }

        if (hasSameStartEndEventCandidates) {
            throw TemporaryScheduleInputValidationError.HasSameStartEndEventCandidates
        }
        if (temporaryEventCandidates.isEmpty()) {
            throw TemporaryScheduleInputValidationError.CandidateIsEmpty
        }
    }

    override fun checkInvalidInput() {
        // Attendees are checked before candidates, so input with no attendees and no candidates
        // reports AttendeesIsEmpty.
        if (attendees.isEmpty()) throw TemporaryScheduleInputValidationError.AttendeesIsEmpty
        checkInvalidEventCandidates()
    }

    fun toScheduleInputWithNewCandidate(candidate: DateTimeInput): TemporaryScheduleInput {
        // A candidate equal to one already present returns this same instance, so this path adds
        // no duplicate.
        return if (temporaryEventCandidates.contains(candidate)) {
            this
        } else {
            copy(temporaryEventCandidates = temporaryEventCandidates + candidate)
        }
    }

    fun toScheduleInputRemovedCandidate(
        index: Int
    ) = copy(temporaryEventCandidates = temporaryEventCandidates.removeAt(index))

    fun toScheduleInputUpdatedCandidate(
        index: Int,
        dateTimeInput: DateTimeInput
    ) = copy(temporaryEventCandidates = temporaryEventCandidates.update(index, dateTimeInput))

    /**
     * Each local start and end becomes an instant in timeZone, and that same zone is stored in the
     * registry. Sharing and facility-purpose fields are left empty or null.
     */
    override fun toScheduleRegistry(timeZone: TimeZone): ScheduleRegistry {
        val eventCandidateList = temporaryEventCandidates.map { candidate ->
            TemporaryScheduleRegistry.EventCandidate(
                start = candidate.startDateTime.value.toInstant(timeZone),
                end = candidate.endDateTime.value.toInstant(timeZone)
            )
        }
        return TemporaryScheduleRegistry(
            temporaryEventCandidates = eventCandidateList,
            timeZone = timeZone,
            subject = title,
            notes = memo,
            isPublic = isPublic,
            attendees = attendees,
            eventMenu = eventMenu,
            facilities = facilities.map { it.toFacility() },
            sharedWith = emptyList(),
            facilityUsingPurpose = null,
            facilityReservationItemInputs = emptyList()
        )
    }

    override fun copyWithNewAttendees(attendees: List<Attendee>): ScheduleInput {
        return copy(attendees = attendees)
    }

    override fun copyWithNewFacilities(facilities: List<UiFacility>): ScheduleInput {
        return copy(facilities = facilities)
    }
}
