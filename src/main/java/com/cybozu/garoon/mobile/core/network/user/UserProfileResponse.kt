/*
 * Converts a fetched user profile into a UserDetail for a user ID the caller supplies, resolving
 * the avatar path against the server base URL the same way the search mapping does.
 */
package com.cybozu.garoon.mobile.core.network.user

import com.cybozu.garoon.mobile.core.model.UserDetail
import com.cybozu.garoon.mobile.core.model.UserId

import java.net.URL

data class UserProfileResponse(
    val displayName: String,
    val primaryOrganization: String,
    val userImageUrl: String?,
    val timezone: TimeZone,
) {
    data class TimeZone(
        val value: String,
        val offset: Int,
        val isDST: Boolean,
    )
}

fun UserProfileResponse.toUserDetail(
    userId: UserId,
    environment: URL?,
): UserDetail {
    return UserDetail(
        userId = userId,
        name = displayName,
        primaryGroupName = primaryOrganization,
        avatarUrl = if (userImageUrl.isNullOrEmpty()) {
            null
        } else {
            runCatching {
                // A combined URL that cannot be parsed leaves avatarUrl null rather than failing
                // the whole conversion; timezone is not carried over.
                URL("$environment".removeSuffix("/") + userImageUrl)
            }.getOrNull()
        },
    )
}
