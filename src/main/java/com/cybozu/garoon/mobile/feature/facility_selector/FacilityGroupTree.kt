/*
 * Turns a flat list of facility groups, linked by parent id, into a nested tree of parcelable UI
 * nodes, then marks which nodes are expanded. Every node starts collapsed;
 * expandSelectedFacilityGroup then opens only the ancestors of the chosen group.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

import android.os.Parcelable
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroup
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupId
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class FacilityGroupTree(
    val childTrees: List<FacilityGroupTree>,
    val code: String,
    val id: UiFacilityGroupId,
    val name: String,
    val notes: String,
    val expand: Boolean
) : Parcelable

internal fun List<FacilityGroup>.toFacilityGroupTree(): List<FacilityGroupTree> {
    // Groups whose parent is null become the roots.
    return getChildTrees(facilityGroups = this, null)
}

private fun getChildTrees(
    facilityGroups: List<FacilityGroup>,
    groupId: FacilityGroupId?
): List<FacilityGroupTree> {
    // Each recursive call rescans the whole list to find this level's children.
    val targets = facilityGroups.filter { it.parentFacilityGroup == groupId }
    return targets.map {
        FacilityGroupTree(
            getChildTrees(facilityGroups, it.id),
            it.code,
            UiFacilityGroupId(it.id.value),
            it.name,
            it.notes,
            false
        )
    }
}

internal fun List<FacilityGroupTree>.expandSelectedFacilityGroup(selectedFacilityGroupTree: FacilityGroupTree?): List<FacilityGroupTree> {
    return map {
        // For A > B > C with C selected, A and B get expand = true, and C gets false.
        if (it.hasFacilityGroupTree(selectedFacilityGroupTree)) {
            it.copy(
                childTrees = it.childTrees.expandSelectedFacilityGroup(selectedFacilityGroupTree),
                expand = true
            )
        } else {
            // A collapsed branch keeps its children unchanged; only this node's flag is reset.
            it.copy(expand = false)
        }
    }
}

private fun FacilityGroupTree.hasFacilityGroupTree(selectedFacilityGroupTree: FacilityGroupTree?): Boolean {
    return childTrees.any {
        // A null selection matches no id, so every top-level node collapses.
        it.id == selectedFacilityGroupTree?.id ||
            it.hasFacilityGroupTree(selectedFacilityGroupTree)
    }
}

internal fun UiFacilityGroupId.toFacilityGroupId(): FacilityGroupId {
    return FacilityGroupId(value)
}
