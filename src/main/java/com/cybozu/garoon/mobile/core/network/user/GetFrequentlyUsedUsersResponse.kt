package com.cybozu.garoon.mobile.core.network.user

import com.cybozu.garoon.mobile.core.model.UserDetail
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.Users
import java.net.URL

/**
 * @property hasNext 次のユーザが存在するかどうか
 * @property users ユーザ情報のリスト
 */
data class GetFrequentlyUsedUsersResponse(
    val hasNext: Boolean,
    val users: List<User>,
) {

    /**
     * @property avatarUrl ユーザのアバター画像のURL
     * @property code ログインコード
     * @property id ユーザID
     * @property isInvalidUser 無効ユーザかどうか
     * @property isLoginUser ログインユーザかどうか
     * @property name ユーザ名
     * @property primaryGroupName 所属グループ名(正所属)
     * @property profileUrl Garoon web画面でのアクセスURL
     */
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
