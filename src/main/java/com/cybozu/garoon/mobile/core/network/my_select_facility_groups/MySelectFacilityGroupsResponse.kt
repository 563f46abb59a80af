package com.cybozu.garoon.mobile.core.network.my_select_facility_groups

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MySelectFacilityGroupsResponse(
    @SerialName("facilityGroups")
    val facilityGroups: List<FacilityGroup>,
) {
    /**
     * value is a tagged string that toMySelectFacilityGroup decodes, and label is passed through
     * unchanged.
     */
    @Serializable
    data class FacilityGroup(
        @SerialName("label")
        val label: String,
        @SerialName("value")
        val value: String,
    )
}
