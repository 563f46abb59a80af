/*
 * Decides which login step follows a connection-setting URL, and saves the parameters that step
 * needs. The host must end in one of four domain suffixes, or URLIsNotCybozuDomain is thrown. The
 * detected session protection then picks the branch. With no protection, the detected authority
 * chooses between username/password and SAML. The username/password, SAML and Basic branches each
 * save their parameters before returning the step, so a later screen can read them.
 */
package com.cybozu.garoon.mobile.slash.connection_setting

import com.cybozu.garoon.mobile.slash.basic.SaveBasicAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.saml.SaveSAMLAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.username_password.SaveUsernamePasswordAuthStepParamUseCase

import java.net.URL

import javax.inject.Inject

class ConnectionSettingAuthStepUseCase @Inject constructor(
    private val protectionDetector: SessionProtectionDetector,
    private val authorityDetector: AuthorityDetector,
    private val saveUsernamePasswordAuthStepParamUseCase: SaveUsernamePasswordAuthStepParamUseCase,
    private val saveSAMLAuthStepParamUseCase: SaveSAMLAuthStepParamUseCase,
    private val saveBasicAuthStepParamUseCase: SaveBasicAuthStepParamUseCase
) {

    /**
     * Returns the next AuthStep for url. The username in authStepParam goes to the
     * username/password and Basic savers, and is null when authStepParam is null.
     */
    suspend operator fun invoke(
        url: URL,
        authStepParam: AuthStepParam.ConnectionSetting?,
    ): AuthStep {
        val sessionProtection = protectionDetector.detect(url)

        // Only hosts under the cybozu.com / cybozu.cn domains are accepted
        val isCybozuDomain =
            url.host.anyMultiEndsWith(listOf(
                CYBOZU_COM, CYBOZU_CN, CYBOZU_DEV_COM, CYBOZU_DEV_CN
            ))
        // Every suffix starts with a dot, so app.cybozu.com passes while the bare cybozu.com or
        // xcybozu.com fails. endsWith here compares case-sensitively.
        if (!isCybozuDomain) {
            throw URLIsNotCybozuDomain()
        }
        // Every branch returns, so this when must cover every SessionProtection value; adding a
        // value means adding a branch here.
        when (sessionProtection) {
            SessionProtection.None -> {
                val authority = authorityDetector.detect(url)
                return when (authority) {
                    Authority.Cybozu -> {
                        saveUsernamePasswordAuthStepParamUseCase.invoke(
                            url,
                            authStepParam?.username,
                            SessionProtectionConfiguration.None
                        )
                        AuthStep.UsernamePasswordLogin
                    }

                    Authority.SAMLIdp -> {
                        saveSAMLAuthStepParamUseCase.invoke(
                            url,
                            SessionProtectionConfiguration.None
                        )
                        AuthStep.SAML
                    }
                }
            }

            SessionProtection.Basic -> {
                saveBasicAuthStepParamUseCase.invoke(url, authStepParam?.username)
                return AuthStep.BasicAuth
            }

            SessionProtection.ClientCertification -> {
                // This branch stores no parameters, unlike the other three.
                return AuthStep.ClientCertificate
            }
        }
    }

    /**
     * True when the string ends with at least one suffix; an empty list gives false.
     */
    private fun String.anyMultiEndsWith(suffixes: List<String>): Boolean {
        return suffixes.any { this.endsWith(it) }
    }

    companion object {
        const val CYBOZU_COM = ".cybozu.com"
        const val CYBOZU_CN = ".cybozu.cn"
        const val CYBOZU_DEV_COM = ".cybozu-dev.com"
        const val CYBOZU_DEV_CN = ".cybozu-dev.cn"
    }
}
