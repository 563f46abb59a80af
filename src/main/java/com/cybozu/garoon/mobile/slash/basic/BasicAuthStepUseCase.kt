/*
 * Runs the Basic-auth step of login. First the server's Basic credentials are checked. The same
 * credentials are then wrapped as session protection and used to detect which authority handles
 * the server's login. Depending on that authority, it saves the parameters for the next step and
 * returns which AuthStep comes next. If verification fails, BasicAuthenticator throws, so
 * detection and saving never run.
 */
package com.cybozu.garoon.mobile.slash.basic

import com.cybozu.garoon.mobile.slash.connection_setting.Authority
import com.cybozu.garoon.mobile.slash.connection_setting.AuthorityDetector
import com.cybozu.garoon.mobile.slash.connection_setting.SessionProtectionConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.BasicAuthenticationConfiguration
import com.cybozu.garoon.mobile.slash.saml.SaveSAMLAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.username_password.SaveUsernamePasswordAuthStepParamUseCase

import javax.inject.Inject

// Save Auth Step
// 1. Verify basic username and password
// 2. Detect authority
// 3. Save auth step parameter
//    when authority == Cybozu
//        Save basic + username
//    when authority == SAMLIdp
//        Save basic
class BasicAuthStepUseCase @Inject constructor(
    private val authenticator: BasicAuthenticator,
    private val authorityDetector: AuthorityDetector,
    private val saveUsernamePasswordAuthStepParamUseCase: SaveUsernamePasswordAuthStepParamUseCase,
    private val saveSAMLAuthStepParamUseCase: SaveSAMLAuthStepParamUseCase,
) {
    // NOTE: Authentication failure error handle in Basic Authenticator
    suspend operator fun invoke(
        basicUsername: String,
        basicPassword: String,
        authStepParam: AuthStepParam.BasicAuth,
    ): AuthStep {
        // Verify Basic-auth username, password
        authenticator.verify(basicUsername, basicPassword)

        // Basic username and password have no problem here
        val sessionProtectionConfig = SessionProtectionConfiguration.Basic(
            BasicAuthenticationConfiguration(
                username = basicUsername,
                password = basicPassword,
            ),
        )

        // Secondary target detection
        val authority = authorityDetector.detect(authStepParam.url, sessionProtectionConfig)
        // The when is exhaustive over Authority, so a new authority needs its own branch here. The
        // step returned in each branch must match the parameters that branch saved.
        return when (authority) {
            Authority.Cybozu -> {
                // The username from the incoming parameter is carried forward together with the
                // verified Basic credentials for the username/password step.
                saveUsernamePasswordAuthStepParamUseCase(
                    url = authStepParam.url,
                    username = authStepParam.username,
                    sessionProtectionConfiguration = sessionProtectionConfig,
                )
                AuthStep.UsernamePasswordLogin
            }

            // This path drops authStepParam.username; only the URL and the Basic credentials are
            // stored.
            Authority.SAMLIdp -> {
                saveSAMLAuthStepParamUseCase(
                    url = authStepParam.url,
                    sessionProtectionConfiguration = sessionProtectionConfig,
                )
                AuthStep.SAML
            }
        }
    }
}
