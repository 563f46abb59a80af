/*
 * Builds one FacilityGroupTree node for the facility group selector; deeper levels exist only
 * through the childTrees passed in.
 */
package com.cybozu.garoon.mobile.feature.schedule.fake

import com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.FacilityGroupTree
import com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.UiFacilityGroupId

/**
 * Defaults give a collapsed leaf node with id "1".
 */
fun createFakeFacilityGroupTree(
    childTrees: List<FacilityGroupTree> = listOf(),
    code: String = "code",
    id: UiFacilityGroupId = UiFacilityGroupId("1"),
    name: String = "name",
    notes: String = "notes",
    expand: Boolean = false
) = FacilityGroupTree(
    childTrees = childTrees,
    code = code,
    id = id,
    name = name,
    notes = notes,
    expand = expand
)
