package com.cybozu.garoon.mobile.core.network.facility

data class FacilityGroupsResponse(
    val facilityGroups: List<FacilityGroup>,
    val hasNext: Boolean
) {
    /**
     * parentFacilityGroup may be null, and children carry only an id, not full group data.
     */
    data class FacilityGroup(
        val childFacilityGroups: List<ChildFacilityGroup>,
        val code: String,
        val id: String,
        val name: String,
        val notes: String,
        val parentFacilityGroup: String?
    ) {
        data class ChildFacilityGroup(
            val id: String
        )
    }
}
