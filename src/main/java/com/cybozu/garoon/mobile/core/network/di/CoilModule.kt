/*
 * Provides Coil's ImageLoader so that images load through an OkHttp client built from the stored
 * credential configuration and the injected cookie jar, with GaroonUserAgentInterceptor added. The
 * method is unscoped, so the configuration is read again on every injection.
 */
package com.cybozu.garoon.mobile.core.network.di

import android.content.Context
import coil3.ImageLoader
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import com.cybozu.garoon.mobile.core.network.createCredentialHttpClientBuilder
import com.cybozu.garoon.mobile.core.network.GaroonUserAgentInterceptor
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import okhttp3.CookieJar

@Module
class CoilModule {

    @Provides
    fun provideImageLoader(
        @ApplicationContext context: Context,
        credentialConfigurationLoader: CredentialConfigurationLoader,
        cookieJar: CookieJar,
    ): ImageLoader {
        // With no stored configuration, a plain ImageLoader with Coil's defaults is returned,
        // sending none of these credentials or cookies.
        val config =
            credentialConfigurationLoader.loadConfig()
                ?: return ImageLoader(context)
        val httpClient =
            createCredentialHttpClientBuilder(config, cookieJar)
                .addInterceptor(GaroonUserAgentInterceptor())
                .build()
        return ImageLoader
            .Builder(context)
            .components {
                // Registering this fetcher factory makes Coil's network image requests go through
                // httpClient.
                add(OkHttpNetworkFetcherFactory(callFactory = httpClient))
            }.build()
    }
}
