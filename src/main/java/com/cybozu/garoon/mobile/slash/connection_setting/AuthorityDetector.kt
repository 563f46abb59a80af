/*
 * Decides whether a server uses SAML login by calling the SAML status endpoint at the given URL on
 * the IO dispatcher. Each call builds a new Retrofit client with the given session protection
 * configuration and no cookie jar.
 */
package com.cybozu.garoon.mobile.slash.connection_setting

import com.cybozu.garoon.mobile.slash.datasource.network.UserAgent
import com.cybozu.garoon.mobile.slash.datasource.network.createSlashRetrofit
import com.cybozu.garoon.mobile.slash.datasource.network.saml.SamlService
import com.cybozu.garoon.mobile.slash.di.Dispatcher
import com.cybozu.garoon.mobile.slash.di.SlashDispatchers
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AuthorityDetector @Inject constructor(
    private val userAgent: UserAgent,
    @Dispatcher(slashDispatcher = SlashDispatchers.IO)
    private val coroutineDispatcher: CoroutineDispatcher
) {
    suspend fun detect(
        url: URL,
        configuration: SessionProtectionConfiguration =
            SessionProtectionConfiguration.None
    ): Authority {
        return withContext(coroutineDispatcher) {
            val samlService = createSlashRetrofit(
                url = url,
                userAgent = userAgent,
                configuration = configuration,
                cookieJar = null
            )
                .create(SamlService::class.java)
            val response = samlService.status()
            val isSamlEnabled = response.body()?.result?.enabled
            // Only an explicit enabled value of true gives SAMLIdp. A missing body, a missing
            // result or a null flag all fall back to Cybozu. Exceptions from status() are not
            // caught here and reach the caller.
            if (isSamlEnabled == true) Authority.SAMLIdp else Authority.Cybozu
        }
    }
}
