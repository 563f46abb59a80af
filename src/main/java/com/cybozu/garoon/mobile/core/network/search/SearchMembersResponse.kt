package com.cybozu.garoon.mobile.core.network.search

data class SearchMembersResponse(
    val members: List<Member>,
) {
    /**
     * type decides which domain member is built. Unknown types are dropped.
     */
    data class Member(
        val type: String,
        val id: String,
        val code: String,
        val name: String,
        val avatarUrl: String?,
        val primaryGroupName: String?,
        val isInvalidUser: Boolean?,
    )
}
