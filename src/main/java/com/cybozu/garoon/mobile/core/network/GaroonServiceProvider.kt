/*
 * Hilt singleton that builds and caches one Retrofit instance from the stored credential
 * configuration and creates service implementations from it. get() builds the instance on first
 * use, and refresh() always rebuilds it from the current configuration. If loadConfig returns
 * null, no instance exists and get throws IllegalStateException. The OkHttp client layers error,
 * user-agent, language and timeout interceptors on the credential-specific builder. Moshi gets the
 * schedule attendee adapter factory ahead of the Kotlin reflection factory.
 */
package com.cybozu.garoon.mobile.core.network

import android.content.Context

import com.cybozu.garoon.mobile.core.network.schedule.ScheduleEventAttendeesResponseAdapterFactory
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
class GaroonServiceProvider @Inject constructor(
    private val credentialConfigurationLoader: CredentialConfigurationLoader,
    private val cookieJar: CookieJar,
    @ApplicationContext private val context: Context,
) {

    /**
     * Stays null until a build succeeds, and stays null while no configuration is stored.
     */
    private var retrofit: Retrofit? = null

    fun refresh() {
        // If loadConfig returns null, this clears the cached instance, and get throws until a
        // later build succeeds.
        retrofit = createRetrofit()
    }

    fun <SERVICE> get(serviceClass: Class<SERVICE>): SERVICE {
        return (retrofit ?: createRetrofit())
            ?.create(serviceClass)
            // Exception is thrown if you try to get the service before authentication is complete.
            ?: throw IllegalStateException("Must be called after authentication")
    }

    private fun createRetrofit(): Retrofit? {
        val configuration = credentialConfigurationLoader.loadConfig() ?: return null
        val client = createCredentialHttpClientBuilder(configuration, cookieJar)
            .addInterceptor(GaroonErrorInterceptor(configuration.environment))
            .addInterceptor(GaroonUserAgentInterceptor())
            .addInterceptor(GaroonAcceptLanguageInterceptor(context))
            .addInterceptor(ExtendedTimeoutInterceptor())
            .build()
        val moshi = Moshi.Builder()
            .add(ScheduleEventAttendeesResponseAdapterFactory())
            .add(KotlinJsonAdapterFactory())
            .build()
        return Retrofit.Builder()
            .baseUrl(configuration.environment)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .also { retrofit = it }
    }
}
