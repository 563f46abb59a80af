/*
 * Models the kinds of credentials a stored connection can use, as a serializable sealed hierarchy
 * whose serial names tag each variant when encoded. Every variant carries an account provider, and
 * Basic and ClientCertificate also carry their own configuration, which
 * createSessionProtectionConfiguration wraps in the matching SessionProtectionConfiguration.
 */
package com.cybozu.garoon.mobile.slash.datasource.database

import com.cybozu.garoon.mobile.slash.connection_setting.SessionProtectionConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class CredentialCategory {
    abstract val accountProvider: AccountProvider

    @Serializable
    @SerialName("Simple")
    data class Simple(override val accountProvider: AccountProvider) : CredentialCategory()

    @Serializable
    @SerialName("Basic")
    data class Basic(
        val basicAuthenticationConfiguration: BasicAuthenticationConfiguration,
        override val accountProvider: AccountProvider
    ) : CredentialCategory()

    /**
     * Narrows the inherited property so that only the Cybozu account provider is accepted for
     * client certificates.
     */
    @Serializable
    @SerialName("ClientCertificate")
    data class ClientCertificate(
        val clientCertificateConfiguration: ClientCertificateConfiguration,
        override val accountProvider: AccountProvider.Cybozu
    ) : CredentialCategory()

    /**
     * The when expression needs no else branch because the sealed class is covered in full, so a
     * new variant will not compile until it is mapped here.
     */
    fun createSessionProtectionConfiguration(): SessionProtectionConfiguration = when (this) {
        is Simple ->
            SessionProtectionConfiguration.None
        is Basic ->
            SessionProtectionConfiguration.Basic(this.basicAuthenticationConfiguration)
        is ClientCertificate ->
            SessionProtectionConfiguration.ClientCertificate(
                this.clientCertificateConfiguration
            )
    }
}
