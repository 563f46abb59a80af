@file:JvmName("UserProfileResponseKt")

package com.cybozu.garoon.mobile.core.network.user

import com.cybozu.garoon.mobile.core.model.UserDetail
import com.cybozu.garoon.mobile.core.model.UserId

import java.net.URL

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
            // As with search results, any malformed URL, including one from a null environment,
            // leaves the image null.
            runCatching {
                URL("$environment".removeSuffix("/") + userImageUrl)
            }.getOrNull()
        },
    )
}
