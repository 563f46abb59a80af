/*
 * Wraps a URL and username in a connection-setting parameter and hands it to AuthStepParamStore,
 * the same store the load use case reads from.
 */
package com.cybozu.garoon.mobile.slash.connection_setting

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore

import java.net.URL

import javax.inject.Inject

class SaveConnectionSettingAuthStepParamUseCase @Inject constructor(private val authStepParamStore: AuthStepParamStore) {

    /**
     * URL and username are stored as given, with no checks.
     */
    suspend operator fun invoke(url: URL, username: String) {
        val param = AuthStepParam.ConnectionSetting(url = url, username = username)
        authStepParamStore.save(param)
    }
}
