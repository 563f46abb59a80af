/*
 * Wraps a domain Facility with an availability flag for display and exposes its id, name and
 * usage-purpose requirement. toFacility hands back the wrapped instance, and toUiFacility builds
 * the wrapper.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_selector

import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId

data class UiFacility(
    private val facility: Facility,
    val available: Boolean,
) {
    val id: FacilityId = facility.facilityId
    val needFacilityUsingPurpose: Boolean = facility.needFacilityUsingPurpose
    val name = facility.name
    fun toFacility(): Facility {
        return facility
    }
}

fun Facility.toUiFacility(available: Boolean) = UiFacility(
    facility = this,
    available = available,
)
