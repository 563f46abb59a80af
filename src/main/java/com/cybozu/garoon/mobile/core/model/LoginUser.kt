package com.cybozu.garoon.mobile.core.model

/**
 * ログインユーザ情報
 *
 * @property userId ユーザID
 * @property name ユーザ名
 */
data class LoginUser(
    val userId: UserId,
    val name: String,
)
