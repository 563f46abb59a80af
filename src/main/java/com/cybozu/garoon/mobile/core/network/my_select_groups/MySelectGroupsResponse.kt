package com.cybozu.garoon.mobile.core.network.my_select_groups

data class MySelectGroupsResponse(
    val groups: List<Group>,
    val defaultGroup: Group?
) {
    /**
     * value holds a kind letter then an id, e.g. "m12".
     */
    data class Group(
        val label: String,
        val value: String
    )
}
