/*
 * Declares the date and selection state that a schedule screen observes: selected and current
 * dates, a fixed allowed date range, the time zone, today, and nullable attendee, facility and
 * event selections. Collectors cannot write to these read-only flows, so changes go through
 * updateDate and the reset methods.
 */
package com.cybozu.garoon.mobile.feature.schedule_native

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

interface ScheduleNativeDateDelegate {
    val selectedDate: StateFlow<LocalDate>
    val date: StateFlow<LocalDate>

    val limitStartDate: LocalDate
    val limitEndDate: LocalDate
    val timeZone: TimeZone
    val today: LocalDate

    val selectedAttendees: StateFlow<List<Attendee>?>

    val selectedFacilities: StateFlow<List<Facility>?>

    val selectedEventId: StateFlow<ScheduleEventId?>

    /**
     * Plain Flow rather than StateFlow, so it has no current value to read directly and must be
     * collected.
     */
    val selectedTargets: Flow<List<ScheduleEventTarget>?>

    fun resetSelectedAttendees()

    fun resetSelectedFacilities()

    fun updateDate(date: LocalDate, selectedByUser: Boolean)

    fun resetSelectedEventId()
}
