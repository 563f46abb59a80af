package com.cybozu.garoon.mobile.feature.schedule

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.feature.schedule.timetable.TimetableItems

/**
 * Data class for scheduled event wrapped by [TimetableItems] with other helpful parameters.
 *
 * @property timetableItems [TimetableItems] containing scheduled events.
 * @property scheduleConfirmWithInput [ScheduleConfirmWithInput] belonging to the timetable.
 * @property loginAttendee [Attendee] which is logged in.
 * @property checkedAttendees Set of checked [Attendee].
 * @property checkedFacilities Set of checked [Facility].
 */
internal data class TimetableItemsWithInput(
    val timetableItems: TimetableItems,
    val scheduleConfirmWithInput: ScheduleConfirmWithInput,
    val loginAttendee: Attendee?,
    val checkedAttendees: Set<Attendee>,
    val checkedFacilities: Set<Facility>,
)
