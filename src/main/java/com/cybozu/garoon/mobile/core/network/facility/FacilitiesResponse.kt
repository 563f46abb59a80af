/*
 * Holds one deserialized page of facilities and converts it into the schedule model's Facilities.
 * The hasNext flag passes through unchanged, and each entry is copied field by field into a model
 * Facility with its ids wrapped.
 */
package com.cybozu.garoon.mobile.core.network.facility

import com.cybozu.garoon.mobile.core.model.schedule.Facilities
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupId
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId

data class FacilitiesResponse(
    val facilities: List<Facility>,
    val hasNext: Boolean
) {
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

fun FacilitiesResponse.toFacilities() = Facilities(
    hasNext,
    facilities.map {
        // An empty facilityGroup string becomes a null group id rather than an id wrapping "",
        // while availableForRepeating stays null when absent.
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
