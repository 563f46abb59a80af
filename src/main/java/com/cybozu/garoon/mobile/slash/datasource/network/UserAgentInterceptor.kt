package com.cybozu.garoon.mobile.slash.datasource.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends userAgent's value as the User-Agent of every request, replacing any value already set.
 */
internal class UserAgentInterceptor(
    private val userAgent: UserAgent,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgent.value)
            .build()
        return chain.proceed(request)
    }
}
