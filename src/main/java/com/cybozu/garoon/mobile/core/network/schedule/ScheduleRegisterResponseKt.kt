package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegisterResult
import kotlinx.datetime.LocalDate

fun ScheduleRegisterResponse.toScheduleRegisterResult(): ScheduleRegisterResult {
    // A conflict takes precedence over id; only without one must id be non-null, else checkNotNull
    // throws.
    facilityConflict?.let { (isAllConflict, conflicts) ->
        return ScheduleRegisterResult.FacilityConflict(
            allConflict = isAllConflict,
            conflicts = conflicts.map {
                ScheduleRegisterResult.FacilityConflict.Conflict(
                    date = LocalDate.parse(it.date),
                    facilities = it.facilities,
                )
            },
        )
    } ?: return ScheduleRegisterResult.Success(ScheduleEventId(checkNotNull(id)))
}
