package com.cybozu.garoon.mobile.core.network.user

/**
 * Ids arrive as strings here and go into UserId unchanged.
 */
data class GetMyGroupUsersResponse(
    val hasNext: Boolean,
    val users: List<User>,
) {
    data class User(
        val avatarUrl: String?,
        val code: String,
        val id: String,
        val isInvalidUser: Boolean,
        val isLoginUser: Boolean,
        val name: String,
        val primaryGroupName: String?,
        val profileUrl: String,
    )
}
