/*
 * Builds an OkHttp client builder with the given cookie jar and one credential-specific addition
 * chosen by the configuration's category. Simple adds nothing, Basic adds a Basic-auth
 * interceptor, and ClientCertificate installs a client-certificate socket factory. The builder is
 * returned unbuilt, so callers can append more interceptors and settings before calling build().
 */
package com.cybozu.garoon.mobile.core.network

import com.cybozu.garoon.mobile.core.domain.isSameDomain
import com.cybozu.garoon.mobile.slash.client_certificate.clientCertificateSSLSocketFactory
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialCategory
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfiguration
import com.cybozu.garoon.mobile.slash.datasource.network.BasicAuthInterceptor

import okhttp3.CookieJar
import okhttp3.OkHttpClient

fun createCredentialHttpClientBuilder(
    configuration: CredentialConfiguration,
    cookieJar: CookieJar,
): OkHttpClient.Builder {
    return OkHttpClient.Builder()
        .cookieJar(cookieJar)
        .also { builder ->
            when (val category = configuration.category) {
                is CredentialCategory.Simple -> {
                    // Do nothing
                }

                is CredentialCategory.Basic -> {
                    builder.addInterceptor(
                        BasicAuthInterceptor(
                            configuration = category.basicAuthenticationConfiguration,
                            isSameDomain = { requestUrl ->
                                configuration.environment.isSameDomain(requestUrl)
                            }
                        )
                    )
                }

                is CredentialCategory.ClientCertificate -> {
                    // The extension configures the builder in place; `also` returns that same
                    // builder no matter which branch ran.
                    builder.clientCertificateSSLSocketFactory(
                        category.clientCertificateConfiguration.pfxBase64,
                        category.clientCertificateConfiguration.pfxPassword,
                    )
                }
            }
        }
}
