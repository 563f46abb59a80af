/*
 * Converts the selectable-groups response into domain groups by reading the kind prefix on each
 * value; entries with an unknown or empty prefix are dropped, and such a default group becomes
 * null.
 */
package com.cybozu.garoon.mobile.core.network.my_select_groups

import com.cybozu.garoon.mobile.core.model.MyGroupId
import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.MySelectGroups
import com.cybozu.garoon.mobile.core.model.OrganizationId

data class MySelectGroupsResponse(
    val groups: List<Group>,
    val defaultGroup: Group?
) {
    /**
     * For example, "m12" yields MyGroup with id "12" and "g5" an Organization with id "5"; for 'f'
     * the rest of the value is ignored.
     */
    data class Group(
        val label: String,
        val value: String
    )
}

fun MySelectGroupsResponse.toMySelectGroups() = MySelectGroups(
    groups = groups.mapNotNull { it.toMySelectGroup() },
    defaultGroup = defaultGroup?.toMySelectGroup()
)

// The first character of the value tells the group kind; the rest is the id.
private fun MySelectGroupsResponse.Group.toMySelectGroup() = when (value.firstOrNull()) {
    'm' -> MySelectGroup.MyGroup(MyGroupId(value.drop(1)), label)
    'g' -> MySelectGroup.Organization(OrganizationId(value.drop(1)), label)
    'f' -> MySelectGroup.Frequent(label)
    else -> null
}
