package com.cybozu.garoon.mobile.core.network.schedule

data class ScheduleEventFacilitiesResponse(
    val total: Int,
    val hasNext: Boolean,
    val facilities: List<Facility>,
) {
    /**
     * approvalStatus stays a raw string; null is allowed and mapped later.
     */
    data class Facility(
        val name: String,
        val approvalStatus: String?,
    )
}
