/*
 * Saves the parameters that a parsed setting carries and tells the caller which authentication
 * step comes next. A setting with a client certificate goes to the certificate step, and a
 * username-only setting goes to the connection-setting step.
 */
package com.cybozu.garoon.mobile.slash.cybozu_setting

import com.cybozu.garoon.mobile.slash.client_certificate.SaveClientCertificateAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.connection_setting.SaveConnectionSettingAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import javax.inject.Inject

class SetupCybozuSettingAuthStepUseCase
@Inject
constructor(
    private val saveClientCertificateAuthStepParamUseCase: SaveClientCertificateAuthStepParamUseCase,
    private val saveConnectionSettingAuthStepParamUseCase: SaveConnectionSettingAuthStepParamUseCase,
) {
    suspend operator fun invoke(cybozuSetting: CybozuSetting): AuthStep =
        when (cybozuSetting) {
            is CybozuSetting.ClientCertificateContains -> {
                // The complete setting is handed over, including its certificate data.
                saveClientCertificateAuthStepParamUseCase(cybozuSetting)
                AuthStep.ClientCertificate
            }
            is CybozuSetting.UsernameOnly -> {
                // Only the environment and username are saved, since this variant has no
                // certificate.
                saveConnectionSettingAuthStepParamUseCase(
                    cybozuSetting.environment,
                    cybozuSetting.username,
                )
                AuthStep.ConnectionSetting
            }
        }
}
