/*
 * Models the choices offered when picking a facility group: All and Frequent carry only a label,
 * while Group and MyGroup also carry an id.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import com.cybozu.garoon.mobile.core.model.MyGroupId

sealed interface MySelectFacilityGroup {
    /**
     * Every variant exposes label, so a list of choices can be shown without checking its kind.
     */
    val label: String

    data class All(override val label: String) : MySelectFacilityGroup

    data class Frequent(override val label: String) : MySelectFacilityGroup

    data class Group(
        val id: FacilityGroupId,
        override val label: String,
    ) : MySelectFacilityGroup

    data class MyGroup(
        val id: MyGroupId,
        override val label: String,
    ) : MySelectFacilityGroup
}
