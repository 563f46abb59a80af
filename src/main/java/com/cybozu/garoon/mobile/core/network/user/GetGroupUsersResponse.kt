package com.cybozu.garoon.mobile.core.network.user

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
