/*
 * Reply to AuthService.getToken, with the token nested under result beside a success flag.
 */
package com.cybozu.garoon.mobile.slash.datasource.network.login

data class GetTokenResponse(
    val result: Result,
    val success: Boolean,
) {
    data class Result(
        val token: String,
    )
}
