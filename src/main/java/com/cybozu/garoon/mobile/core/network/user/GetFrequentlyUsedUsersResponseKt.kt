package com.cybozu.garoon.mobile.core.network.user

import com.cybozu.garoon.mobile.core.model.UserDetail
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.Users
import java.net.URL

/**
 * A null or empty avatar path, or a URL that fails to parse, gives a null avatarUrl. One trailing
 * slash is dropped from environment, so "host/" plus "/a.png" joins with a single slash.
 */
fun GetFrequentlyUsedUsersResponse.toUsers(environment: URL?): Users {
    return Users(
        hasNext,
        null,
        null,
        users.map { user ->
            UserDetail(
                userId = UserId(user.id),
                name = user.name,
                primaryGroupName = user.primaryGroupName,
                avatarUrl = user.avatarUrl.takeIf { !it.isNullOrEmpty() }
                    ?.let { runCatching { URL("${environment.toString().removeSuffix("/")}${user.avatarUrl}") }.getOrNull() },
            )
        },
    )
}
