/*
 * The user actions the facility group selector handles: selecting or expanding a node carries that
 * tree node, while apply and cancel carry nothing.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

sealed interface FacilityGroupSelectorAction {
    data class OnSelect(
        val target: FacilityGroupTree,
    ) : FacilityGroupSelectorAction

    data class OnExpandChange(
        val target: FacilityGroupTree,
    ) : FacilityGroupSelectorAction

    data object OnApply : FacilityGroupSelectorAction

    data object OnCancel : FacilityGroupSelectorAction
}
