/*
 * Decodes the my-select-facility-groups reply, a list of label/value pairs, and maps it to the
 * domain MySelectFacilityGroups. The value string decides the kind of each entry. mapNotNull keeps
 * the server's order and drops entries whose value matches no known form, so one unknown value
 * does not fail the whole mapping.
 */
package com.cybozu.garoon.mobile.core.network.my_select_facility_groups

import com.cybozu.garoon.mobile.core.model.MyGroupId
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupId
import com.cybozu.garoon.mobile.core.model.schedule.MySelectFacilityGroup
import com.cybozu.garoon.mobile.core.model.schedule.MySelectFacilityGroups
import com.cybozu.garoon.mobile.core.network.my_select_facility_groups.MySelectFacilityGroupsResponse.FacilityGroup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MySelectFacilityGroupsResponse(
    @SerialName("facilityGroups")
    val facilityGroups: List<FacilityGroup>,
) {
    @Serializable
    data class FacilityGroup(
        @SerialName("label")
        val label: String,
        @SerialName("value")
        val value: String,
    )
}

fun MySelectFacilityGroupsResponse.toMySelectFacilityGroups(): MySelectFacilityGroups =
    MySelectFacilityGroups(
        facilityGroups.mapNotNull { toMySelectFacilityGroup(it) },
    )

/**
 * The exact values frequent and all map to their own kinds. A leading m gives a MyGroup and a
 * leading g gives a Group, with the id being the text after the first character. For example, m12
 * gives MyGroupId 12 and g7 gives FacilityGroupId 7. A bare m or g yields an empty id.
 */
private fun toMySelectFacilityGroup(facilityGroup: FacilityGroup): MySelectFacilityGroup? {
    val tag = facilityGroup.value
    return when {
        tag == "frequent" -> MySelectFacilityGroup.Frequent(label = facilityGroup.label)
        tag == "all" -> MySelectFacilityGroup.All(label = facilityGroup.label)
        tag.startsWith("m") -> {
            MySelectFacilityGroup.MyGroup(
                id = MyGroupId(value = tag.drop(1)),
                label = facilityGroup.label,
            )
        }

        tag.startsWith("g") -> {
            MySelectFacilityGroup.Group(
                id = FacilityGroupId(value = tag.drop(1)),
                label = facilityGroup.label,
            )
        }

        else -> null
    }
}
