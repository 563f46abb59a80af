/*
 * Builds FacilityGroup values for tests and previews; every property has a default, so a caller
 * overrides only the fields its case cares about.
 */
package com.cybozu.garoon.mobile.feature.schedule.fake

import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroup
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupId

/**
 * Defaults describe a root group with id "1": no parent and no children.
 */
fun createFakeFacilityGroup(
    childFacilityGroups: List<FacilityGroupId> = listOf(),
    code: String = "code",
    id: FacilityGroupId = FacilityGroupId("1"),
    name: String = "name",
    notes: String = "notes",
    parentFacilityGroup: FacilityGroupId? = null
) = FacilityGroup(
    childFacilityGroups = childFacilityGroups,
    code = code,
    id = id,
    name = name,
    notes = notes,
    parentFacilityGroup = parentFacilityGroup
)
