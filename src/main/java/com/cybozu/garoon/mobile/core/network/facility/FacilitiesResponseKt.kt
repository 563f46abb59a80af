@file:JvmName("FacilitiesResponseKt")

package com.cybozu.garoon.mobile.core.network.facility

import com.cybozu.garoon.mobile.core.model.schedule.Facilities
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupId
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId

fun FacilitiesResponse.toFacilities() = Facilities(
    hasNext,
    facilities.map {
        // Arguments are positional, and an empty facilityGroup becomes a null group id instead of
        // FacilityGroupId("").
        Facility(
            FacilityId(it.id),
            it.name,
            it.code,
            it.notes,
            if (it.facilityGroup.isNotEmpty()) FacilityGroupId(it.facilityGroup) else null,
            it.needFacilityUsingPurpose,
            it.availableForRepeating
        )
    }
)
