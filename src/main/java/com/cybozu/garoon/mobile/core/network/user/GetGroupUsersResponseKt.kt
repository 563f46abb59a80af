package com.cybozu.garoon.mobile.core.network.user

import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.UserDetail
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.Users
import java.net.URL

/**
 * canAccess is passed through as isGroup, and numeric ids become strings for UserId. A null
 * environment leaves every image null.
 */
fun GetGroupUsersResponse.toUsers(environment: URL?) = Users(
    hasNext = this.hasNext,
    title = this.name,
    isGroup = this.canAccess,
    items = this.users.map { user ->
        UserDetail(
            id = UserId(user.id.toString()),
            name = user.name,
            primaryGroupName = user.primaryGroupName,
            image = environment?.resolveOrNull(user.avatarUrl)
        )
    }
)
