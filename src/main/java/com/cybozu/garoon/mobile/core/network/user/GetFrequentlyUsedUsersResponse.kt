package com.cybozu.garoon.mobile.core.network.user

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
