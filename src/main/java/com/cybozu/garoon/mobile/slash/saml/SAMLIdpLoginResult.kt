/*
 * Outcome of SAMLIdpLoginContract: either the verifier and one-time token for SAMLAuthenticator,
 * or a login error.
 */
package com.cybozu.garoon.mobile.slash.saml

sealed class SAMLIdpLoginResult {
    data class Success(
        val codeVerifier: CodeVerifier,
        val oneTimeToken: String
    ) : SAMLIdpLoginResult()
    data class Failure(
        val error: SAMLIdpLoginError
    ) : SAMLIdpLoginResult()
}
