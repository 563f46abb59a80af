package com.cybozu.garoon.mobile.feature.schedule.fake

import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupId
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.UiFacility

/**
 * Wraps a Facility in UiFacility. availableForRepeating is always null here. Defaults give an available
 * facility in group "1" that needs no using purpose.
 */
fun createFakeUiFacility(
    id: FacilityId = FacilityId("1"),
    name: String = "FacilityName",
    code: String = "FacilityCode",
    notes: String = "FacilityNotes",
    facilityGroup: FacilityGroupId = FacilityGroupId("1"),
    needFacilityUsingPurpose: Boolean = false,
    available: Boolean = true
) = UiFacility(
    facility = Facility(
        facilityId = id,
        name = name,
        code = code,
        notes = notes,
        facilityGroup = facilityGroup,
        needFacilityUsingPurpose = needFacilityUsingPurpose,
        availableForRepeating = null
    ),
    available = available
)
