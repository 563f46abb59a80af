/*
 * Holds one deserialized page of facility groups and converts it into the schedule model's
 * FacilityGroups. Each group becomes a model FacilityGroup whose child references turn into
 * FacilityGroupIds in their original order.
 */
package com.cybozu.garoon.mobile.core.network.facility

import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroup
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupId
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroups

data class FacilityGroupsResponse(
    val facilityGroups: List<FacilityGroup>,
    val hasNext: Boolean
) {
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

/**
 * Arguments are positional, so hasNext goes last here but first in Facilities.
 */
fun FacilityGroupsResponse.toFacilityGroups() = FacilityGroups(
    facilityGroups.map {
        FacilityGroup(
            it.childFacilityGroups.map { childFacilityGroup ->
                FacilityGroupId(childFacilityGroup.id)
            },
            it.code,
            FacilityGroupId(it.id),
            it.name,
            it.notes,
            if (it.parentFacilityGroup != null) {
                // Only null is mapped to no parent, so an empty parentFacilityGroup string is
                // still wrapped as an id.
                FacilityGroupId(it.parentFacilityGroup)
            } else {
                null
            }
        )
    },
    hasNext
)
