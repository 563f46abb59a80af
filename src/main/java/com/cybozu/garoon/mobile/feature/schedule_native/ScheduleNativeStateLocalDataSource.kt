/*
 * Keeps the native schedule screen's state in state flows seeded from constructor arguments,
 * changed only through the update, sync and reset methods. The time zone comes from the repository
 * flow, collected eagerly in the supplied scope. It drives today and the ten-year end limit, which
 * are recomputed on every read. Attendee and facility selections are merged into one targets flow.
 */
package com.cybozu.garoon.mobile.feature.schedule_native

import com.cybozu.garoon.mobile.core.domain.repository.TimeZoneRepository
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

/**
 * A local data source for schedule native state.
 *
 * @property initialDate Initial date.
 * @property initialContentType Initial content type.
 * @property initialEventId The selected schedule event id.
 * @property scope Coroutine scope to use for stateIn.
 */
class ScheduleNativeStateLocalDataSource @AssistedInject constructor(
    @Assisted initialDate: LocalDate?,
    @Assisted initialContentType: ScheduleNativeContentType,
    @Assisted initialEventId: ScheduleEventId?,
    @Assisted scope: CoroutineScope,
    timeZoneRepository: TimeZoneRepository,
) : ScheduleNativeDateDelegate {
    // Falls back to the system time zone when the repository flow fails.
    private val timeZoneState =
        timeZoneRepository.getFlow(true)
            .catch { emit(TimeZone.currentSystemDefault()) }
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = TimeZone.currentSystemDefault(),
            )

    override val limitStartDate: LocalDate = LocalDate(1971, 1, 1)

    // Date which is currently being displayed.
    private val _date = MutableStateFlow(initialDate ?: today)
    /**
     * When initialDate is null, this captures today once, at construction; that reads
     * timeZoneState, so timeZoneState must stay declared above these fields.
     */
    override val date = _date.asStateFlow()

    // Date selected by the user.
    private val _selectedDate = MutableStateFlow(initialDate ?: today)
    /**
     * Diverges from date when updateDate is called with selectedByUser false; syncSelectedDate
     * brings the two back in line.
     */
    override val selectedDate = _selectedDate.asStateFlow()

    // Schedule content type.
    private val _contentType = MutableStateFlow(initialContentType)
    val contentType = _contentType.asStateFlow()

    // Selected attendees.
    private val _selectedAttendees = MutableStateFlow<List<Attendee>?>(null)
    override val selectedAttendees = _selectedAttendees

    // Selected facilities.
    private val _selectedFacilities = MutableStateFlow<List<Facility>?>(null)
    override val selectedFacilities = _selectedFacilities

    // The selected schedule event id.
    private val _selectedEventId = MutableStateFlow(initialEventId)
    override val selectedEventId = _selectedEventId.asStateFlow()

    // Null only when neither attendees nor facilities are selected.
    override val selectedTargets = selectedAttendees.combine(selectedFacilities) { attendees, facilities ->
        if (attendees == null && facilities == null) {
            null
        } else {
            // Empty lists still count as a selection: attendees [a] with facilities null gives
            // [a], and two empty lists give an empty list, not null.
            attendees.orEmpty() + facilities.orEmpty()
        }
    }
    override val timeZone: TimeZone
        get() = timeZoneState.value
    /**
     * Evaluated on every access with the current time zone, so the value changes after midnight or
     * after a new time zone is emitted.
     */
    override val today get() = Clock.System.now().toLocalDate(timeZone)
    /**
     * Moves with today: if today is the 10th of a month, the limit is the same day ten years on.
     */
    override val limitEndDate get() = today.plus(10, DateTimeUnit.YEAR)

    override fun updateDate(
        date: LocalDate,
        selectedByUser: Boolean,
    ) {
        // Only user choices move the selection; other moves change just the displayed date.
        if (selectedByUser) _selectedDate.value = date
        _date.value = date
    }

    /**
     * `selectedDate` synchronizes with `date`.
     */
    fun syncSelectedDate() {
        _selectedDate.value = _date.value
    }

    fun updateContentType(newType: ScheduleNativeContentType) {
        _contentType.value = newType
    }

    fun updateSelectedAttendees(selectedAttendees: List<Attendee>?) {
        _selectedAttendees.value = selectedAttendees
    }

    fun updateSelectedFacilities(selectedFacilities: List<Facility>?) {
        _selectedFacilities.value = selectedFacilities
    }

    override fun resetSelectedAttendees() {
        _selectedAttendees.value = null
    }

    override fun resetSelectedFacilities() {
        // Once both attendees and facilities are reset, selectedTargets emits null again.
        _selectedFacilities.value = null
    }

    override fun resetSelectedEventId() {
        _selectedEventId.value = null
    }
}
