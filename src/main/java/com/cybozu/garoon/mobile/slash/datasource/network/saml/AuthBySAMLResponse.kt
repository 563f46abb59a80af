/*
 * Reply to authBySAML, where the nested result holds a code and a request token.
 */
package com.cybozu.garoon.mobile.slash.datasource.network.saml

data class AuthBySAMLResponse(
    val success: Boolean,
    val result: Result
) {
    data class Result(
        val code: String,
        val requestToken: String
    )
}
