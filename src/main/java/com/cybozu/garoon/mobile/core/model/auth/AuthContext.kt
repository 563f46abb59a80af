/*
 * Bundles the logged-in user with its request token as one value.
 */
package com.cybozu.garoon.mobile.core.model.auth

import com.cybozu.garoon.mobile.core.model.LoginUser

data class AuthContext(
    val loginUser: LoginUser,
    val requestToken: String
)
