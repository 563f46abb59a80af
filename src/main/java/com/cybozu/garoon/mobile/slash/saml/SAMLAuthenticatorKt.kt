@file:JvmName("SAMLAuthenticatorKt")

package com.cybozu.garoon.mobile.slash.saml

import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError
import com.cybozu.garoon.mobile.slash.datasource.network.SlashErrorType

/**
 * Maps only the three SAML-specific error types; null tells callers to rethrow the original error.
 */
internal fun SlashApiError.toAuthenticationError(): SAMLAuthenticationError? = when (type) {
    SlashErrorType.SuspendedOrDeletedAccount -> SAMLAuthenticationError.SuspendedOrDeletedAccount
    SlashErrorType.SamlOneTimeTokenExpiredOrUsed -> SAMLAuthenticationError.OneTimeTokenExpiredOrUsed
    SlashErrorType.PKCEVerificationFailed -> SAMLAuthenticationError.PKCEVerificationFailed
    else -> null
}
