/*
 * Converts a decoded page of unassigned users into the shared Users model, keeping id and name and
 * leaving group, organization and access fields null.
 */
package com.cybozu.garoon.mobile.core.network.user

import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.UserDetail
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.Users
import java.net.URL

data class GetUnassignedUsersResponse(
    val hasNext: Boolean,
    val users: List<User>,
) {
    /**
     * Holds only avatar, id and name; the id string goes into UserId as is, and the avatar path
     * reaches resolveOrNull unfiltered, even when empty.
     */
    data class User(
        val avatarUrl: String?,
        val id: String,
        val name: String,
    )
}

/**
 * primaryGroupName and organizationName are null because this response lacks them. A null environment gives
 * no image.
 */
fun GetUnassignedUsersResponse.toUsers(environment: URL?) = Users(
    hasNext = this.hasNext,
    organizationName = null,
    canAccessOrganization = null,
    users = this.users.map { user ->
        UserDetail(
            userId = UserId(user.id),
            name = user.name,
            primaryGroupName = null,
            avatarUrl = environment?.resolveOrNull(user.avatarUrl)
        )
    }
)
