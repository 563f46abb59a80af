package com.cybozu.garoon.mobile.core.network.user

/**
 * name becomes the list title; numeric ids are turned into strings for UserId.
 */
data class GetRoleUsersResponse(
    val hasNext: Boolean,
    val name: String,
    val users: List<User>
) {
    data class User(
        val avatarUrl: String?,
        val id: Int,
        val name: String,
        val primaryGroupName: String?,
    )
}
