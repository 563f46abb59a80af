/*
 * Reply to AuthService.login, with the request token nested under result beside a success flag.
 */
package com.cybozu.garoon.mobile.slash.datasource.network.login

data class LoginResponse(
    val result: Result,
    val success: Boolean,
) {
    data class Result(
        val requestToken: String,
    )
}
