/*
 * Reads the saved connection-setting parameters back from AuthStepParamStore and returns them
 * unchanged, as a non-null value.
 */
package com.cybozu.garoon.mobile.slash.connection_setting

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore

import javax.inject.Inject

class LoadConnectionSettingAuthStepParamUseCase @Inject constructor(private val authStepParamStore: AuthStepParamStore) {

    operator fun invoke(): AuthStepParam.ConnectionSetting {
        return authStepParamStore.loadConnectionSettingParam()
    }
}
