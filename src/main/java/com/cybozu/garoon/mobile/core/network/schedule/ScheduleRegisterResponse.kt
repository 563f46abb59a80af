/*
 * Models the schedule registration reply and converts it into the domain result: a reported
 * facility conflict takes precedence, otherwise the event id becomes Success.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegisterResult
import kotlinx.datetime.LocalDate

data class ScheduleRegisterResponse(
    val id: Int?,
    val facilityConflict: FacilityConflict?,
) {
    data class FacilityConflict(
        val allConflict: Boolean,
        val conflicts: List<Conflict>,
    ) {
        data class Conflict(
            val date: String,
            val facilities: List<String>,
        )
    }
}

fun ScheduleRegisterResponse.toScheduleRegisterResult(): ScheduleRegisterResult {
    // The return inside let exits the function, so the elvis branch runs only when there is no
    // conflict; checkNotNull then throws if id is also null.
    facilityConflict?.let { (isAllConflict, conflicts) ->
        return ScheduleRegisterResult.FacilityConflict(
            allConflict = isAllConflict,
            conflicts = conflicts.map {
                // LocalDate.parse throws on any date string not in ISO yyyy-MM-dd form.
                ScheduleRegisterResult.FacilityConflict.Conflict(
                    date = LocalDate.parse(it.date),
                    facilities = it.facilities,
                )
            },
        )
    } ?: return ScheduleRegisterResult.Success(ScheduleEventId(checkNotNull(id)))
}
