/*
 * Converts one page of user search results into the domain Users model, turning each raw user into
 * a UserDetail whose avatar path is resolved against the server base URL.
 */
package com.cybozu.garoon.mobile.core.network.user

import com.cybozu.garoon.mobile.core.model.UserDetail
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.Users

import java.net.URL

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

fun SearchUsersResponse.toUsers(environment: URL?): Users {
    val users = users.map {
        UserDetail(
            userId = UserId(it.id),
            name = it.name,
            primaryGroupName = it.primaryGroupName,
            avatarUrl = if (it.avatarUrl.isNullOrEmpty()) {
                null
            } else {
                runCatching {
                    URL("$environment".removeSuffix("/") + it.avatarUrl)
                }.getOrNull()
            },
        )
    }
    // The search response carries no organization data, so those fields stay null.
    return Users(hasNext = this.hasNext, organizationName = null, canAccessOrganization = null, users = users)
}
