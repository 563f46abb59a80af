/*
 * Builds a Facility where every field can be overridden by name; the id and facility group both
 * default to the string "1".
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupId
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId

/**
 * availableForRepeating defaults to null rather than false, so callers get the unset case unless
 * they pass true or false.
 */
fun createFakeFacility(
    id: FacilityId = FacilityId("1"),
    name: String = "FacilityName",
    code: String = "FacilityCode",
    notes: String = "FacilityNotes",
    facilityGroup: FacilityGroupId = FacilityGroupId("1"),
    needFacilityUsingPurpose: Boolean = false,
    availableForRepeating: Boolean? = null
) = Facility(
    facilityId = id,
    name = name,
    code = code,
    notes = notes,
    facilityGroup = facilityGroup,
    needFacilityUsingPurpose = needFacilityUsingPurpose,
    availableForRepeating = availableForRepeating
)
