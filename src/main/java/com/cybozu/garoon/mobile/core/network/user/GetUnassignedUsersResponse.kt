package com.cybozu.garoon.mobile.core.network.user

/**
 * Carries no primary group, so mapped users get none.
 */
data class GetUnassignedUsersResponse(
    val hasNext: Boolean,
    val users: List<User>,
) {
    data class User(
        val avatarUrl: String?,
        val id: String,
        val name: String,
    )
}
