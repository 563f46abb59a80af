/*
 * Builds the HTTP stack used to call a Slash environment. createSlashRetrofit sets up an
 * OkHttpClient in a fixed order: the optional cookie jar, then the session protection chosen by
 * configuration, then the error and user-agent interceptors. It wraps that client in a Retrofit
 * based at the environment URL, with Moshi JSON conversion. createSlashService is a reified
 * shortcut that builds a new Retrofit on every call and creates one service from it.
 */
package com.cybozu.garoon.mobile.slash.datasource.network

import com.cybozu.garoon.mobile.slash.client_certificate.clientCertificateSSLSocketFactory
import com.cybozu.garoon.mobile.slash.connection_setting.SessionProtectionConfiguration
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.URL
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal inline fun <reified SERVICE : Any> createSlashService(
    url: URL,
    userAgent: UserAgent,
    configuration: SessionProtectionConfiguration,
    cookieJar: CookieJar? = null,
): SERVICE {
    val retrofit = createSlashRetrofit(url, userAgent, configuration, cookieJar)
    return retrofit.create(SERVICE::class.java)
}

fun createSlashRetrofit(
    url: URL,
    userAgent: UserAgent,
    configuration: SessionProtectionConfiguration,
    cookieJar: CookieJar?
): Retrofit {
    // OkHttp runs application interceptors in the order added, so basic auth comes before
    // SlashErrorInterceptor and UserAgentInterceptor on each request.
    val client = OkHttpClient.Builder().also { builder ->
        cookieJar?.let(builder::cookieJar)
    }.also { builder ->
        when (configuration) {
            // No session protection: the client is used as built.
            SessionProtectionConfiguration.None -> Unit

            is SessionProtectionConfiguration.Basic -> {
                // Basic credentials are only sent to HTTPS requests on the environment's host
                builder.addInterceptor(
                    BasicAuthInterceptor(
                        configuration.configuration
                    ) { requestUrl -> isSameDomain(url, requestUrl) }
                )
            }

            is SessionProtectionConfiguration.ClientCertificate -> {
                // The certificate is supplied as base64-encoded PFX data together with its
                // password.
                builder.clientCertificateSSLSocketFactory(
                    pfxBase64 = configuration.configuration.pfxBase64,
                    pfxPassword = configuration.configuration.pfxPassword
                )
            }
        }
    }.addInterceptor(
        SlashErrorInterceptor(url)
    ).addInterceptor(
        UserAgentInterceptor(userAgent)
    ).build()
    // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection, respecting constructor
    // defaults and nullability.
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    return Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
}

/**
 * Only the scheme and host are compared. A request to the same host over http is rejected, and so
 * is a subdomain of that host, while a different port or path on the same https host is accepted.
 */
fun isSameDomain(environmentUrl: URL, requestUrl: URL): Boolean {
    return (requestUrl.protocol == "https") && (requestUrl.host == environmentUrl.host)
}
