/*
 * Runs each request, then checks the response body for a desktop API error object, then for a REST
 * API error object, then checks the status code, and throws for the first match. Session-expiry
 * codes become AuthRecoverableError.SessionExpired, and other parsed errors become GaroonApiError.
 * On any throw the response is closed before rethrowing, so its connection is not left open. A
 * response that passes every check is returned unchanged.
 */
package com.cybozu.garoon.mobile.core.network

import com.cybozu.garoon.mobile.core.model.auth.AuthRecoverableError
import com.cybozu.garoon.mobile.core.network.auth.GaroonDesktopApiErrorResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.net.URL

import okhttp3.Interceptor
import okhttp3.Response

class GaroonErrorInterceptor(
    private val url: URL,
) : Interceptor {
    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
    private val desktopApiErrorResponseAdapter = moshi.adapter(GaroonDesktopApiErrorResponse::class.java)
    private val restApiErrorResponseAdapter = moshi.adapter(GaroonRESTApiErrorResponse::class.java)
    /**
     * 1048576 bytes (1 MiB) is the most that each check copies from the body.
     */
    private val peekBodyMaxByteCounts: Long = 1048576

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return try {
            checkForDesktopApiError(response)
            checkForRESTApiError(response)
            response.throwIfServerError(url = url)
            response
        } catch (e: Throwable) {
            response.close()
            throw e
        }
    }

    private fun checkForDesktopApiError(response: Response) {
        val responseBodyString = try {
            // peekBody copies the body without consuming it, so the second check and the caller
            // still see the full body. If reading fails, the check is skipped.
            response.peekBody(peekBodyMaxByteCounts).string()
        } catch (_: Throwable) {
            return
        }
        val errorResponse = try {
            desktopApiErrorResponseAdapter.fromJson(responseBodyString)
        } catch (_: Throwable) {
            null
        }
        val sessionExpiredApiCode = "API105"
        // A body of another shape, which the Kotlin adapter rejects by throwing, becomes null here
        // and lets the response go on to the next check.
        errorResponse ?: return
        if (errorResponse.code == sessionExpiredApiCode) {
            throw AuthRecoverableError.SessionExpired
        } else {
            throw errorResponse.toGaroonApiError()
        }
    }

    private fun checkForRESTApiError(response: Response) {
        val responseBodyString = try {
            response.peekBody(peekBodyMaxByteCounts).string()
        } catch (_: Throwable) {
            return
        }
        val errorResponse = try {
            restApiErrorResponseAdapter.fromJson(responseBodyString)
        } catch (_: Throwable) {
            null
        }
        val sessionExpiredApiCode = "GRN_REST_API_00003"
        errorResponse ?: return
        if (errorResponse.error.errorCode == sessionExpiredApiCode) {
            throw AuthRecoverableError.SessionExpired
        } else {
            throw errorResponse.toGaroonApiError()
        }
    }
}
