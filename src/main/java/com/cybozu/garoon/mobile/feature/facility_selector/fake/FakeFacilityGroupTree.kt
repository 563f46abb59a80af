/*
 * Builds a FacilityGroupTree with fixed default values, so callers override only the fields they
 * need; with no arguments it is a collapsed tree with id "1" and no children.
 */
package com.cybozu.garoon.mobile.feature.facility_selector.fake

import com.cybozu.garoon.mobile.feature.facility_selector.FacilityGroupTree
import com.cybozu.garoon.mobile.feature.facility_selector.UiFacilityGroupId

fun createFakeFacilityGroupTree(
    childTrees: List<FacilityGroupTree> = emptyList(),
    code: String = "code",
    id: UiFacilityGroupId = UiFacilityGroupId("1"),
    name: String = "name",
    notes: String = "notes",
    expand: Boolean = false,
): FacilityGroupTree = FacilityGroupTree(
    childTrees = childTrees,
    code = code,
    id = id,
    name = name,
    notes = notes,
    expand = expand,
)
