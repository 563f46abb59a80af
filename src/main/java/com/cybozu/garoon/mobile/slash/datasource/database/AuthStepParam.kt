/*
 * Describes, as serializable values, the parameters each authentication step carries, with one
 * data subclass per step. Because the base class is sealed and serializable, kotlinx.serialization
 * encodes any subclass polymorphically and tags it with its SerialName string. The step property
 * maps a decoded value back to its AuthStep kind.
 */
package com.cybozu.garoon.mobile.slash.datasource.database

import com.cybozu.garoon.mobile.core.model.serializer.URLSerializer
import com.cybozu.garoon.mobile.slash.connection_setting.SessionProtectionConfiguration
import com.cybozu.garoon.mobile.slash.cybozu_setting.CybozuSetting
import com.cybozu.garoon.mobile.slash.password_reset.PasswordResetConfiguration
import java.net.URL
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class AuthStepParam {
    /**
     * Each SerialName string is written into the encoded form as the type tag, so renaming one
     * stops data encoded earlier from decoding into that subclass.
     */
    @SerialName("BasicAuth")
    @Serializable
    data class BasicAuth(
        @Serializable(with = URLSerializer::class) val url: URL,
        val username: String?
    ) : AuthStepParam()

    @SerialName("ClientCertificate")
    @Serializable
    data class ClientCertificate(val cybozuSetting: CybozuSetting.ClientCertificateContains) :
        AuthStepParam()

    @SerialName("ClientCertificatePfx")
    @Serializable
    data class ClientCertificatePfx(
        @Serializable(with = URLSerializer::class) val url: URL
    ) : AuthStepParam()

    @SerialName("ConnectionSetting")
    @Serializable
    data class ConnectionSetting(
        @Serializable(with = URLSerializer::class) val url: URL,
        val username: String
    ) : AuthStepParam()

    @SerialName("PasswordReset")
    @Serializable
    data class PasswordReset(
        val username: String,
        val password: String,
        @Serializable(with = URLSerializer::class) val url: URL,
        val sessionProtectionConfiguration: SessionProtectionConfiguration
    ) : AuthStepParam()

    @SerialName("SAML")
    @Serializable
    data class SAML(
        @Serializable(with = URLSerializer::class) val url: URL,
        val sessionProtectionConfiguration: SessionProtectionConfiguration
    ) : AuthStepParam()

    @SerialName("TwoFactorAuth")
    @Serializable
    data class TwoFactorAuth(
        val username: String,
        val password: String,
        @Serializable(with = URLSerializer::class) val url: URL,
        val sessionProtectionConfiguration: SessionProtectionConfiguration,
        val passwordResetConfiguration: PasswordResetConfiguration?
    ) : AuthStepParam()

    @SerialName("UsernamePasswordLogin")
    @Serializable
    data class UsernamePasswordLogin(
        @Serializable(with = URLSerializer::class) val url: URL,
        val username: String?,
        val sessionProtectionConfiguration: SessionProtectionConfiguration
    ) : AuthStepParam()

    /**
     * The when has no else branch and is exhaustive only because the class is sealed, so adding a
     * subclass without a branch here fails to compile.
     */
    val step: AuthStep
        get() = when (this) {
            is ConnectionSetting -> AuthStep.ConnectionSetting
            is BasicAuth -> AuthStep.BasicAuth
            is ClientCertificate -> AuthStep.ClientCertificate
            is ClientCertificatePfx -> AuthStep.ClientCertificatePfx
            is UsernamePasswordLogin -> AuthStep.UsernamePasswordLogin
            is PasswordReset -> AuthStep.PasswordReset
            is TwoFactorAuth -> AuthStep.TwoFactorAuth
            is SAML -> AuthStep.SAML
        }
}
