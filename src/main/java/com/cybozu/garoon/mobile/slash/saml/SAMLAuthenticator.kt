/*
 * Exchanges the one-time token from the IdP login, together with its PKCE code verifier, for a
 * request token and a credential configuration. authenticate sends both to SamlService on the
 * injected dispatcher. It then builds the credential configuration from the returned code plus the
 * stored URL and session protection settings, and wraps both in a success status. A SlashApiError
 * whose type toAuthenticationError recognises is rethrown as the matching SAMLAuthenticationError,
 * and any other error propagates unchanged.
 */
package com.cybozu.garoon.mobile.slash.saml

import com.cybozu.garoon.mobile.slash.AuthenticationStatus
import com.cybozu.garoon.mobile.slash.connection_setting.SessionProtectionConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.createCredentialConfigurationFromSAMLIdP
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError
import com.cybozu.garoon.mobile.slash.datasource.network.SlashErrorType
import com.cybozu.garoon.mobile.slash.datasource.network.login.RequestToken
import com.cybozu.garoon.mobile.slash.datasource.network.saml.AuthBySAMLBody
import com.cybozu.garoon.mobile.slash.datasource.network.saml.SamlService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.net.URL

class SAMLAuthenticator(
    private val url: URL,
    private val configuration: SessionProtectionConfiguration,
    private val samlService: SamlService,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    suspend fun authenticate(
        codeVerifier: CodeVerifier,
        oneTimeToken: String
    ): AuthenticationStatus.Success = withContext(coroutineDispatcher) {
        val body = AuthBySAMLBody(oneTimeToken, codeVerifier.value)
        val response = try {
            samlService.authBySAML(body)
        } catch (e: SlashApiError) {
            // Only the three known error types become SAML-specific errors; an unmapped one is
            // rethrown as-is, so callers still see the original API error.
            throw e.toAuthenticationError() ?: e
        }
        try {
            response.body()!!.result.let { result ->
                val credentialConfiguration = createCredentialConfigurationFromSAMLIdP(
                    url, result.code, configuration
                )
                AuthenticationStatus.Success(
                    RequestToken(result.requestToken), credentialConfiguration
                )
            }
        } catch (e: SlashApiError) {
            throw e.toAuthenticationError() ?: e
        }
    }
}

/**
 * Returns null for every type other than the three listed, and the callers then fall back to
 * throwing the original error.
 */
internal fun SlashApiError.toAuthenticationError(): SAMLAuthenticationError? = when (type) {
    SlashErrorType.SuspendedOrDeletedAccount -> SAMLAuthenticationError.SuspendedOrDeletedAccount
    SlashErrorType.SamlOneTimeTokenExpiredOrUsed -> SAMLAuthenticationError.OneTimeTokenExpiredOrUsed
    SlashErrorType.PKCEVerificationFailed -> SAMLAuthenticationError.PKCEVerificationFailed
    else -> null
}
