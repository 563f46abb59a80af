/*
 * Completes two-factor login: the authenticator checks the one-time password, and only on success
 * are the returned request token and credentials saved. Any authentication error propagates before
 * anything is saved.
 */
package com.cybozu.garoon.mobile.slash.tfa

import com.cybozu.garoon.mobile.slash.SaveCredentialUseCase
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import javax.inject.Inject

class TwoFactorAuthStepUseCase @Inject constructor(
    private val authenticator: CybozuTwoFactorAuthenticator,
    private val saveCredentialUseCase: SaveCredentialUseCase
) {
    suspend operator fun invoke(oneTimePassword: String): AuthStep {
        val result = authenticator.authenticate(oneTimePassword)
        saveCredentialUseCase.invoke(result.requestToken, result.credentialConfiguration)
        return AuthStep.Complete
    }
}
