/*
 * Runs the PFX client certificate step of authentication. It verifies the bundle and its password,
 * then stores them as session protection with the step's URL. Finally it moves the flow on to
 * username and password login.
 */
package com.cybozu.garoon.mobile.slash.client_certificate_pfx

import com.cybozu.garoon.mobile.slash.client_certificate.ClientCertificateAuthenticator
import com.cybozu.garoon.mobile.slash.connection_setting.SessionProtectionConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.ClientCertificateConfiguration
import com.cybozu.garoon.mobile.slash.di.ClientCertificatePfxAuthenticator
import com.cybozu.garoon.mobile.slash.username_password.SaveUsernamePasswordAuthStepParamUseCase
import javax.inject.Inject

class ClientCertificatePfxAuthStepUseCase @Inject constructor(
    @ClientCertificatePfxAuthenticator private val authenticator: ClientCertificateAuthenticator,
    private val saveUsernamePasswordAuthStepParamUseCase: SaveUsernamePasswordAuthStepParamUseCase,
) {
    suspend operator fun invoke(
        pfxBase64: String,
        pfxPassword: String,
        authStepParam: AuthStepParam.ClientCertificatePfx,
    ): AuthStep {
        // Verification happens before saving, so if verify throws, nothing is stored and the
        // exception propagates.
        authenticator.verify(pfxBase64, pfxPassword)

        // The server URL comes from this step's parameters, and the second argument is passed as
        // null. The certificate and its password are stored together in the configuration.
        saveUsernamePasswordAuthStepParamUseCase(
            authStepParam.url,
            null,
            SessionProtectionConfiguration.ClientCertificate(
                ClientCertificateConfiguration(pfxBase64, pfxPassword)
            )
        )

        return AuthStep.UsernamePasswordLogin
    }
}
