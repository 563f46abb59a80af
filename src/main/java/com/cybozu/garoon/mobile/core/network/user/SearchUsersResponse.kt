package com.cybozu.garoon.mobile.core.network.user

/**
 * One page of search results; hasNext tells whether more users remain.
 */
data class SearchUsersResponse(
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
