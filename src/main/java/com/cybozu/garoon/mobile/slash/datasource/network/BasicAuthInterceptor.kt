/*
 * Adds a Basic Authorization header, built from the configured username and password, only to
 * requests whose URL the isSameDomain predicate accepts. All other requests pass through
 * untouched.
 */
package com.cybozu.garoon.mobile.slash.datasource.network

import com.cybozu.garoon.mobile.slash.datasource.database.BasicAuthenticationConfiguration
import java.net.URL
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

internal class BasicAuthInterceptor(
    private val configuration: BasicAuthenticationConfiguration,
    private val isSameDomain: (URL) -> Boolean,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestUrl = request.url.toUrl()
        if (!isSameDomain(requestUrl)) {
            return chain.proceed(request)
        }

        // header replaces any existing Authorization value instead of adding a second one.
        val authenticatedRequest = request.newBuilder()
            .header(
                "Authorization",
                Credentials.basic(configuration.username, configuration.password),
            )
            .build()
        return chain.proceed(authenticatedRequest)
    }
}
