package com.cybozu.garoon.mobile.core.network.facility

data class FacilitiesResponse(
    val facilities: List<Facility>,
    val hasNext: Boolean
) {
    /**
     * availableForRepeating defaults to null when absent; every other field is required.
     */
    data class Facility(
        val availableForRepeating: Boolean? = null,
        val code: String,
        val facilityGroup: String,
        val id: String,
        val name: String,
        val needFacilityUsingPurpose: Boolean,
        val notes: String
    )
}
