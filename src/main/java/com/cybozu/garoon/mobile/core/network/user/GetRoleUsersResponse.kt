/*
 * Converts a decoded page of role members into the shared Users model, with the role's name as
 * organizationName, numeric ids turned into UserId strings and avatar paths turned into absolute
 * URLs under the given environment.
 */
package com.cybozu.garoon.mobile.core.network.user

import com.cybozu.garoon.mobile.core.model.UserDetail
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.Users
import java.net.URL
import kotlin.text.removeSuffix

data class GetRoleUsersResponse(
    val hasNext: Boolean,
    val name: String,
    val users: List<User>
) {
    data class User(
        val avatarUrl: String?,
        val id: Int,
        val name: String,
        val primaryGroupName: String?,
    )
}

fun GetRoleUsersResponse.toUsers(environment: URL?) = Users(
    hasNext = this.hasNext,
    organizationName = this.name,
    canAccessOrganization = null,
    users = this.users.map { user ->
        UserDetail(
            userId = UserId(user.id.toString()),
            name = user.name,
            primaryGroupName = user.primaryGroupName,
            // An avatar path that cannot form a valid URL yields no image
            avatarUrl = try {
                user.avatarUrl?.ifEmpty { null }
                    ?.let { URL(environment.toString().removeSuffix("/") + user.avatarUrl) }
            } catch (e: Throwable) { null }
        )
    }
)
