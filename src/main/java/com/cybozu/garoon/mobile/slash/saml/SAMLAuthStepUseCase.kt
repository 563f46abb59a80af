/*
 * Completes a SAML login. It authenticates with the code verifier and one-time token, then checks
 * that the returned configuration belongs to the same SAML account as any saved one. Only after
 * that does it save the request token and configuration. On a user mismatch it clears cookies and
 * rethrows, and on success it returns Complete.
 */
package com.cybozu.garoon.mobile.slash.saml

import com.cybozu.garoon.mobile.slash.AuthenticationStatus
import com.cybozu.garoon.mobile.slash.ClearCookiesUseCase
import com.cybozu.garoon.mobile.slash.SaveCredentialUseCase
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep

import javax.inject.Inject

class SAMLAuthStepUseCase @Inject constructor(
    private val checkSAMLUpdatableUseCase: CheckSAMLUpdatableUseCase,
    private val authenticator: SAMLAuthenticator,
    private val clearCookiesUseCase: ClearCookiesUseCase,
    private val saveCredentialUseCase: SaveCredentialUseCase,
) {
    suspend operator fun invoke(codeVerifier: CodeVerifier, oneTimeToken: String): AuthStep {
        // Any status other than Success makes this cast throw ClassCastException.
        val success = authenticator.authenticate(
            codeVerifier = codeVerifier,
            oneTimeToken = oneTimeToken
        ) as AuthenticationStatus.Success
        val credentialConfig = success.credentialConfiguration
        try {
            checkSAMLUpdatableUseCase(credentialConfig)
        } catch (e: SAMLAuthenticationUpdateError) {
            clearCookiesUseCase()
            throw e
        }
        // Saving comes after the check, so a different user never replaces the stored credential.
        saveCredentialUseCase(success.requestToken, credentialConfig)
        return AuthStep.Complete
    }
}
