package com.cybozu.garoon.mobile.slash.datasource.database

import kotlinx.serialization.Serializable

/**
 * A Cybozu login account as stored with the credential configuration. Property names are the
 * serialized keys, so renaming one stops stored accounts from decoding.
 */
@Serializable
data class CybozuAccount(
    val username: String,
    val password: String,
    val additionalVerification: AdditionalVerification = AdditionalVerification.None,
) {
    /**
     * The login name alone, kept for accounts signed in through a SAML IdP.
     */
    @Serializable
    data class ID(val value: String)

    /**
     * The verification that was passed besides the password at sign-in.
     */
    @Serializable
    enum class AdditionalVerification {
        None,
        TwoFactorAuthentication,
    }
}
