/*
 * Defines the closed set of user events for a facility selector, each carrying only the data it
 * needs, such as a facility, a group or a keyword; being sealed, a when over it can be exhaustive
 * without an else branch.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

import com.cybozu.garoon.mobile.core.model.schedule.MySelectFacilityGroup

sealed interface FacilitySelectorAction {
    /**
     * The group is nullable, so opening can be signalled with no group given.
     */
    data class OnFacilityGroupSelectorOpen(val selectedFacilityGroup: FacilityGroupTree?) : FacilitySelectorAction
    data class OnMySelectFacilityGroupExpandedChange(val expanded: Boolean) : FacilitySelectorAction
    data class OnMySelectFacilityGroupSelect(val group: MySelectFacilityGroup) : FacilitySelectorAction
    data class OnFacilityCancel(val target: UiFacility) : FacilitySelectorAction
    data class OnFacilityAdd(val target: UiFacility) : FacilitySelectorAction
    /**
     * Only carries the new keyword text; running the search is the separate OnSearch event.
     */
    data class OnUpdateKeyword(val keyword: String) : FacilitySelectorAction
    data object OnFacilityClearAll : FacilitySelectorAction
    data object OnFacilityAddAll : FacilitySelectorAction
    data object OnSearch : FacilitySelectorAction
    data object OnApply : FacilitySelectorAction
    data object OnFinishEdit : FacilitySelectorAction
}
