@file:JvmName("AuthContextResponseKt")

package com.cybozu.garoon.mobile.core.network.auth

import com.cybozu.garoon.mobile.core.model.LoginUser
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.auth.AuthContext

internal fun AuthContextResponse.toAuthContext() = AuthContext(
    context.loginUser.let { LoginUser(userId = UserId(it.id.toString()), name = it.name) },
    context.requestToken
)
