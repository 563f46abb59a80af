/*
 * Defines the closed set of facility selector actions, each either a data class carrying its
 * payload or a data object carrying none, so a when over them can be exhaustive.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_selector

import com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.FacilityGroupTree

sealed interface FacilitySelectorAction {
    /**
     * The tree is nullable, so opening the group selector may carry no current selection.
     */
    data class OnFacilityGroupSelectorOpen(
        val selectedFacilityGroupTreeParamType: FacilityGroupTree?
    ) : FacilitySelectorAction

    data class OnFacilityGroupSelect(val target: FacilityGroupTree) : FacilitySelectorAction

    data class OnFacilitySearchKeywordChange(val keyword: String) : FacilitySelectorAction

    data object OnFacilitySearch : FacilitySelectorAction

    data class OnFacilityCancel(val target: UiFacility) : FacilitySelectorAction

    data class OnFacilityAdd(val target: UiFacility) : FacilitySelectorAction

    data object OnFacilityApply : FacilitySelectorAction

    data object OnFacilityClose : FacilitySelectorAction
}
