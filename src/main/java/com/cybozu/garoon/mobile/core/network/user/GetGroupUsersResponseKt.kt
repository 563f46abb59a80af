package com.cybozu.garoon.mobile.core.network.user

import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.UserDetail
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.Users
import java.net.URL

/**
 * canAccess is passed through as canAccessOrganization, and numeric ids become strings for UserId. A null
 * environment leaves every image null.
 */
fun GetGroupUsersResponse.toUsers(environment: URL?) = Users(
    hasNext = this.hasNext,
    organizationName = this.name,
    canAccessOrganization = this.canAccess,
    users = this.users.map { user ->
        UserDetail(
            userId = UserId(user.id.toString()),
            name = user.name,
            primaryGroupName = user.primaryGroupName,
            avatarUrl = environment?.resolveOrNull(user.avatarUrl)
        )
    }
)
