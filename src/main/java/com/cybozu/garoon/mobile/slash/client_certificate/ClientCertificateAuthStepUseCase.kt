/*
 * Completes the client certificate step. It verifies the PKCS#12 data with the password the user
 * typed, then saves a username/password step parameter that carries the certificate as session
 * protection. It always directs the flow to username/password login.
 */
package com.cybozu.garoon.mobile.slash.client_certificate

import com.cybozu.garoon.mobile.slash.connection_setting.SessionProtectionConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.ClientCertificateConfiguration
import com.cybozu.garoon.mobile.slash.username_password.SaveUsernamePasswordAuthStepParamUseCase

import javax.inject.Inject

class ClientCertificateAuthStepUseCase @Inject constructor(
    private val authenticator: ClientCertificateAuthenticator,
    private val saveUsernamePasswordAuthStepParamUseCase: SaveUsernamePasswordAuthStepParamUseCase
) {
    suspend operator fun invoke(
        pfxPassword: String,
        authStepParam: AuthStepParam.ClientCertificate,
    ): AuthStep {
        val cybozuSetting = authStepParam.cybozuSetting

        // If verification throws, nothing is saved and the error reaches the caller.
        authenticator.verify(cybozuSetting.pfxBase64, pfxPassword)

        val configuration =
            ClientCertificateConfiguration(
                pfxBase64 = cybozuSetting.pfxBase64,
                pfxPassword = pfxPassword,
            )

        // This runs only after verify returned normally, so the saved configuration holds a
        // password that the server accepted.
        saveUsernamePasswordAuthStepParamUseCase.invoke(
            url = cybozuSetting.environment,
            username = cybozuSetting.username,
            sessionProtectionConfiguration = SessionProtectionConfiguration.ClientCertificate(
                configuration
            ),
        )
        return AuthStep.UsernamePasswordLogin
    }
}
