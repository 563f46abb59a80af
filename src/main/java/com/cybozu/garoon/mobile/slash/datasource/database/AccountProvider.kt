/*
 * Sealed, serializable choice of account source: a full Cybozu account, or only its account ID for
 * a SAML identity provider.
 */
package com.cybozu.garoon.mobile.slash.datasource.database

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountProvider {
    /**
     * The SerialName values tag each variant in encoded output, so changing them stops earlier
     * output from decoding.
     */
    @Serializable
    @SerialName("Cybozu")
    data class Cybozu(
        val cybozuAccount: CybozuAccount,
    ) : AccountProvider

    @Serializable
    @SerialName("SamlIdp")
    data class SamlIdp(
        val id: CybozuAccount.ID,
    ) : AccountProvider
}
