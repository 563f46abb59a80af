/*
 * Sets the Accept-Language header of every request to the app's localized `locale` string
 * resource.
 */
package com.cybozu.garoon.mobile.core.network

import android.content.Context

import com.cybozu.garoon.mobile.strings.R

import okhttp3.Interceptor
import okhttp3.Response

class GaroonAcceptLanguageInterceptor(
    private val context: Context,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        val locale = context.getString(R.string.locale)
        // header() replaces any existing Accept-Language value rather than adding a second one.
        request.header("Accept-Language", locale)
        return chain.proceed(request.build())
    }
}
