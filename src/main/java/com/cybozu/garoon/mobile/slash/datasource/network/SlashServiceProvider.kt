/*
 * Caches one Retrofit built from the stored credential configuration and creates services from it.
 * get builds and caches the Retrofit on first use, or throws if no configuration is stored yet.
 * refresh rebuilds it from the current configuration, so changes take effect. Without refresh, the
 * cached client keeps the old environment and protection.
 */
package com.cybozu.garoon.mobile.slash.datasource.network

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.CookieJar
import retrofit2.Retrofit

@Singleton
class SlashServiceProvider @Inject constructor(
    private val credentialConfigurationLoader: CredentialConfigurationLoader,
    private val cookieJar: CookieJar,
    private val userAgent: UserAgent,
) {
    private var retrofit: Retrofit? = null

    fun refresh() {
        // If no configuration is stored, this resets the cache to null, so the next get throws
        // until credentials exist.
        retrofit = createSlashRetrofit()
    }

    fun <SERVICE : Any> get(serviceClass: Class<SERVICE>): SERVICE {
        val retrofit = retrofit ?: createSlashRetrofit()?.also {
            retrofit = it
        } ?: throw IllegalStateException("Must be called after authentication")
        return retrofit.create(serviceClass)
    }

    private fun createSlashRetrofit(): Retrofit? {
        // No stored configuration means not yet authenticated, signalled here by null.
        val serverCredential = credentialConfigurationLoader.loadConfig() ?: return null
        return createSlashRetrofit(
            url = serverCredential.environment,
            userAgent = userAgent,
            configuration = serverCredential.category.createSessionProtectionConfiguration(),
            cookieJar = cookieJar
        )
    }
}
