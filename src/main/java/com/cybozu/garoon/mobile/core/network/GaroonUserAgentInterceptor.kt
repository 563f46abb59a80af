package com.cybozu.garoon.mobile.core.network

import com.cybozu.garoon.mobile.core.common.getGaroonUserAgentWithPlatformVersion
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's user agent with the platform version, replacing any User-Agent already set.
 */
class GaroonUserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", getGaroonUserAgentWithPlatformVersion())
            .build()
        return chain.proceed(request)
    }
}
