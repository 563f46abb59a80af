/*
 * Bundles a schedule confirm model with the attendees and facilities entered alongside it. The
 * factory starts from an empty confirm model built from a start date and term, and keeps the given
 * lists.
 */
package com.cybozu.garoon.mobile.feature.schedule

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleConfirm
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import kotlinx.datetime.LocalDate

internal data class ScheduleConfirmWithInput(
    val scheduleConfirm: ScheduleConfirm,
    val attendees: List<Attendee>,
    val facilities: List<Facility>,
) {
    companion object {
        /**
         * Only the confirm part is reset; the attendee and facility lists pass through unchanged.
         */
        fun createEmpty(
            startDate: LocalDate,
            scheduleTerm: ScheduleTerm,
            attendees: List<Attendee>,
            facilities: List<Facility>,
        ): ScheduleConfirmWithInput =
            ScheduleConfirmWithInput(
                scheduleConfirm = ScheduleConfirm.createEmpty(startDate, scheduleTerm),
                attendees = attendees,
                facilities = facilities
            )
    }
}
