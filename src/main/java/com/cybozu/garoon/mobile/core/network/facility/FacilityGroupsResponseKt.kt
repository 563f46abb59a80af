@file:JvmName("FacilityGroupsResponseKt")

package com.cybozu.garoon.mobile.core.network.facility

import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroup
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupId
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroups

fun FacilityGroupsResponse.toFacilityGroups() = FacilityGroups(
    facilityGroups.map {
        // Arguments are positional, so keep this order in step with FacilityGroup's constructor.
        FacilityGroup(
            it.childFacilityGroups.map { childFacilityGroup ->
                FacilityGroupId(childFacilityGroup.id)
            },
            it.code,
            FacilityGroupId(it.id),
            it.name,
            it.notes,
            if (it.parentFacilityGroup != null) {
                // Smart cast works because parentFacilityGroup is a stable val.
                FacilityGroupId(it.parentFacilityGroup)
            } else {
                null
            }
        )
    },
    hasNext
)
