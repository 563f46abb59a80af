/*
 * Builds and caches one Retrofit instance for kintone calls from the stored credential
 * configuration. get creates it on first use and creates services from it, while refresh rebuilds
 * it from the current configuration.
 */
package com.cybozu.garoon.mobile.core.network.kintone

import android.content.Context
import com.cybozu.garoon.mobile.core.network.GaroonAcceptLanguageInterceptor
import com.cybozu.garoon.mobile.core.network.GaroonUserAgentInterceptor
import com.cybozu.garoon.mobile.core.network.createCredentialHttpClientBuilder
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.CookieJar
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Singleton
class KintoneServiceProvider @Inject constructor(
    private val credentialConfigurationLoader: CredentialConfigurationLoader,
    private val cookieJar: CookieJar,
    @ApplicationContext private val context: Context,
) {
    private var retrofit: Retrofit? = null

    /**
     * With no config stored, this sets the cache to null, so the next get tries to build again.
     */
    fun refresh() {
        retrofit = createRetrofit()
    }

    fun <SERVICE> get(serviceClass: Class<SERVICE>): SERVICE {
        // createRetrofit stores its result itself, so only a get with no cached instance builds
        // one.
        val service = retrofit ?: createRetrofit()
        // Throws IllegalStateException while no credential config can be loaded.
        checkNotNull(service) { "Must be called after authentication" }
        return service.create(serviceClass)
    }

    private fun createRetrofit(): Retrofit? {
        val credentialConfig = credentialConfigurationLoader.loadConfig() ?: return null
        // The error interceptor is added first, so as the outermost application interceptor it
        // sees responses after the user-agent and language interceptors have run.
        val okHttpClient =
            createCredentialHttpClientBuilder(
                configuration = credentialConfig,
                cookieJar = cookieJar,
            )
                .addInterceptor(KintoneErrorInterceptor(url = credentialConfig.environment))
                .addInterceptor(GaroonUserAgentInterceptor())
                .addInterceptor(GaroonAcceptLanguageInterceptor(context))
                .build()

        val moshi =
            Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        return Retrofit.Builder()
            .baseUrl(credentialConfig.environment)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .also {
                retrofit = it
            }
    }
}
