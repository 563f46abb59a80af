/*
 * Mirrors the JSON of the auth context response and maps it into the domain AuthContext.
 */
package com.cybozu.garoon.mobile.core.network.auth

import com.cybozu.garoon.mobile.core.model.LoginUser
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.auth.AuthContext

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

internal fun AuthContextResponse.toAuthContext() = AuthContext(
    context.loginUser.let { LoginUser(userId = UserId(it.id.toString()), name = it.name) },
    context.requestToken
)
