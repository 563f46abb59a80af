/*
 * Names the navigation argument key for the facility group selector route.
 */
package com.cybozu.garoon.mobile.feature.schedule

/** 施設グループ選択画面の引数キー */
internal object FacilityGroupSelectorArgument {
    const val SELECTED_FACILITY_GROUP_TREE: String = "selectedFacilityGroupTree"
}
