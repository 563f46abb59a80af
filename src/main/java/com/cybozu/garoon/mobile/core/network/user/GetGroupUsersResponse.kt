package com.cybozu.garoon.mobile.core.network.user

import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.UserDetail
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.Users
import java.net.URL

/**
 * @param users 選択されたグループに所属するユーザー情報のリスト
 */
data class GetGroupUsersResponse(
    val hasNext: Boolean,
    val name: String,
    val canAccess: Boolean,
    val users: List<User>,
) {

    /**
     * @property avatarUrl ユーザのアバター画像のURL
     * @property id ユーザID
     * @property name ユーザ名
     * @property primaryGroupName 正所属グループ名
     */
    data class User(
        val avatarUrl: String?,
        val id: Int,
        val name: String,
        val primaryGroupName: String?,
    )
}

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
