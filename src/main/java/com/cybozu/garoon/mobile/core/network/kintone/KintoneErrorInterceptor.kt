/*
 * Turns kintone error payloads into exceptions before Retrofit sees the response. intercept runs
 * the server-error check, then checkForApiError, which parses a peeked copy of the body and throws
 * the converted KintoneApiError when the copy decodes to an error.
 */
package com.cybozu.garoon.mobile.core.network.kintone

import com.cybozu.garoon.mobile.core.model.kintone.KintoneApiError
import com.cybozu.garoon.mobile.core.network.throwIfServerError
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.URL
import okhttp3.Interceptor
import okhttp3.Response

internal class KintoneErrorInterceptor(private val url: URL) : Interceptor {
    private val moshi =
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    private val errorResponseAdapter = moshi.adapter(KintoneErrorResponse::class.java)

    /**
     * 1 MiB; peekBody copies at most this many bytes, so the real body stays unread for the
     * converter.
     */
    private val peekBodyMaxByteCounts: Long = 1_048_576L

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        try {
            response.throwIfServerError(url)
            checkForApiError(response)
            return response
        } catch (error: Throwable) {
            // Closes the response, since the caller never receives it once an error is thrown.
            response.close()
            throw error
        }
    }

    @Throws(KintoneApiError::class)
    private fun checkForApiError(response: Response) {
        // A body that fails to parse counts as no error because runCatching swallows it, but the
        // throw inside onSuccess runs outside that catch and escapes.
        runCatching {
            response.peekBody(peekBodyMaxByteCounts).string().let { body ->
                errorResponseAdapter.fromJson(body)
            }
        }.onSuccess {
            it?.let { error ->
                throw error.toKintoneApiError()
            }
        }
    }
}
