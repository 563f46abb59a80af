package com.cybozu.garoon.mobile.core.network.schedule

/**
 * A non-null facilityConflict overrides id when mapped to a result.
 */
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
