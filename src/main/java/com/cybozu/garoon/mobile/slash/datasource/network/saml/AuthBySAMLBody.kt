/*
 * Request body for authBySAML, carrying a token and its code verifier.
 */
package com.cybozu.garoon.mobile.slash.datasource.network.saml

data class AuthBySAMLBody(
    val token: String,
    val codeVerifier: String
)
