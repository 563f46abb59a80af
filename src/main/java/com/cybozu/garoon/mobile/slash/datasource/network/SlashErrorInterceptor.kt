/*
 * Turns failing responses into exceptions inside the OkHttp chain. Each response is first checked
 * for a JSON API error body and then classified by status through createHttpSlashResponse. Either
 * check may throw, and the response is closed before the exception leaves. Successful responses
 * are returned open to the caller.
 */
package com.cybozu.garoon.mobile.slash.datasource.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.net.URL

import okhttp3.Interceptor
import okhttp3.Response

internal class SlashErrorInterceptor(
    private val url: URL,
) : Interceptor {
    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
    private val apiErrorResponseAdapter: JsonAdapter<ApiErrorResponse> = moshi.adapter(ApiErrorResponse::class.java)
    private val peekBodyMaxByteCounts: Long = 1024 * 1024

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        try {
            // Order matters: an API error raised from the body is thrown before the status is
            // looked at. For example, a 404 with such a body never becomes ServerError.NotFound.
            checkForAPIError(response)
            checkForServerError(response)
        } catch (e: Throwable) {
            // Closing releases the connection, since the caller never receives this response.
            response.close()
            throw e
        }
        return response
    }

    private fun checkForAPIError(response: Response) {
        try {
            val apiErrorJson = response.peekBody(peekBodyMaxByteCounts).string()
            val apiError = apiErrorResponseAdapter.fromJson(apiErrorJson)
            if (apiError != null) {
                throw apiError.convertToApiError()
            }
        } catch (e: SlashApiError) {
            throw e
        } catch (e: Throwable) {
            // The body is not an API error response.
        }
    }

    private fun checkForServerError(response: Response) {
        when (val httpSlashResponse = createHttpSlashResponse(response, url)) {
            HttpSlashResponse.Success -> {
            }

            is HttpSlashResponse.BasicAuthenticationRequired -> {
                throw ServerError.BasicAuthenticationRequired
            }

            is HttpSlashResponse.ClientCertificateRequired -> {
                throw ServerError.ClientCertificateRequired
            }

            HttpSlashResponse.NotFound -> {
                throw ServerError.NotFound
            }

            HttpSlashResponse.NotWorkingService -> {
                throw ServerError.NotWorkingService
            }

            is HttpSlashResponse.NotHandledResponse -> {
                throw ServerError.NotHandledResponse(httpSlashResponse.response)
            }
        }
    }
}
