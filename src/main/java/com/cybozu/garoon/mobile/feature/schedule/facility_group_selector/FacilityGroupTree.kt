/*
 * Builds a tree of facility groups from a flat list by attaching each group under the group named
 * as its parent, starting from groups with no parent. A second pass decides which nodes are
 * expanded so that the path down to a selected group is open. It returns new copies rather than
 * changing the tree. The recursive search in hasFacilityGroupTree drives that pass.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_group_selector

import android.os.Parcelable
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroup
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupId
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class FacilityGroupTree(
    val childTrees: List<FacilityGroupTree>,
    val code: String,
    val id: UiFacilityGroupId,
    val name: String,
    val notes: String,
    val expand: Boolean
) : Parcelable

fun List<FacilityGroup>.toFacilityGroupTree(): List<FacilityGroupTree> {
    return getChildTrees(this, null)
}

private fun getChildTrees(
    facilityGroups: List<FacilityGroup>,
    groupId: FacilityGroupId?
): List<FacilityGroupTree> {
    // Each level scans the whole list, so building costs about n squared comparisons; a group
    // whose parent is not in the list never appears in the result.
    return facilityGroups.filter { it.parentFacilityGroup == groupId }.map {
        FacilityGroupTree(
            childTrees = getChildTrees(facilityGroups, it.id),
            code = it.code,
            id = UiFacilityGroupId(it.id.value),
            name = it.name,
            notes = it.notes,
            expand = false
        )
    }
}

/**
 * Only ancestors of the selected group are expanded, not the group itself; collapsed nodes keep
 * their children's old expand flags.
 */
fun List<FacilityGroupTree>.expandSelectedFacilityGroup(
    selectedFacilityGroupTree: FacilityGroupTree?
): List<FacilityGroupTree> {
    return map {
        if (hasFacilityGroupTree(
                facilityGroupTree = it, selectedFacilityGroupTree = selectedFacilityGroupTree
            )
        ) {
            it.copy(
                childTrees = it.childTrees.expandSelectedFacilityGroup(
                    selectedFacilityGroupTree = selectedFacilityGroupTree
                ), expand = true
            )
        } else {
            it.copy(
                expand = false
            )
        }
    }
}

// True if the selected group is found anywhere below this tree
private fun hasFacilityGroupTree(
    facilityGroupTree: FacilityGroupTree, selectedFacilityGroupTree: FacilityGroupTree?
): Boolean {
    val childTrees = facilityGroupTree.childTrees
    if (childTrees.isEmpty()) {
        return false
    }

    childTrees.forEach {
        // With a null selection nothing matches, so every top-level node collapses.
        if (it.id == selectedFacilityGroupTree?.id || hasFacilityGroupTree(
                facilityGroupTree = it,
                selectedFacilityGroupTree = selectedFacilityGroupTree
            )
        ) {
            return true
        }
    }
    return false
}

fun UiFacilityGroupId.toFacilityGroupId(): FacilityGroupId {
    return FacilityGroupId(this.value)
}
