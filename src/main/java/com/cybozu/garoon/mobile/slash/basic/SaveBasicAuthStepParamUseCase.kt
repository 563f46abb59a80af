/*
 * Stores a Basic authentication step parameter, built from the server URL and a username that may
 * be null, in the AuthStepParamStore.
 */
package com.cybozu.garoon.mobile.slash.basic

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore

import java.net.URL

import javax.inject.Inject

class SaveBasicAuthStepParamUseCase @Inject constructor(
    private val authStepParamStore: AuthStepParamStore,
) {
    suspend operator fun invoke(url: URL, username: String?) =
        authStepParamStore.save(AuthStepParam.BasicAuth(url, username))
}
