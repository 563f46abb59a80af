/*
 * Raises the read and write timeouts to 300 seconds, only for requests tagged with
 * ExtendedTimeout; all other requests keep the client's timeouts.
 */
package com.cybozu.garoon.mobile.core.network

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response

class ExtendedTimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.tag(ExtendedTimeout::class.java) == null) {
            return chain.proceed(request)
        }
        // Only this chain's read and write timeouts change; the connect timeout stays as the
        // client sets it.
        return chain
            .withReadTimeout(EXTENDED_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .withWriteTimeout(EXTENDED_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .proceed(request)
    }

    companion object {
        private const val EXTENDED_TIMEOUT_SECONDS = 300
    }
}
