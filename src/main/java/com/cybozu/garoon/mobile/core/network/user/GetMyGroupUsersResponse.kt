package com.cybozu.garoon.mobile.core.network.user

import com.cybozu.garoon.mobile.core.model.UserDetail
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.Users
import java.net.URL
import kotlin.text.removeSuffix

/**
 * Ids arrive as strings here and go into UserId unchanged.
 */
data class GetMyGroupUsersResponse(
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

/**
 * This response has no name or access flag, so organizationName and canAccessOrganization stay null.
 */
fun GetMyGroupUsersResponse.toUsers(environment: URL?) = Users(
    hasNext = this.hasNext,
    organizationName = null,
    canAccessOrganization = null,
    users = this.users.map { user ->
        UserDetail(
            userId = UserId(user.id),
            name = user.name,
            primaryGroupName = user.primaryGroupName,
            // An avatar path that cannot form a valid URL yields no image
            avatarUrl = try {
                // An empty path gives no image rather than the bare base URL. The base loses one
                // trailing "/" so that base "x/" plus path "/a.png" joins as "x/a.png".
                user.avatarUrl?.ifEmpty { null }
                    ?.let { URL(environment.toString().removeSuffix("/") + user.avatarUrl) }
            } catch (e: Throwable) { null }
        )
    }
)
