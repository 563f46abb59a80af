package com.cybozu.garoon.mobile.core.network.auth

data class AuthContextResponse(
    val context: Context,
) {
    data class Context(
        val loginUser: LoginUser,
        val requestToken: String,
    ) {
        data class LoginUser(
            val id: Int,
            val name: String
        )
    }
}
