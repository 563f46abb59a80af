/*
 * These are the IOException types SlashErrorInterceptor throws, one per non-success
 * HttpSlashResponse, so OkHttp calls fail with a typed cause.
 */
package com.cybozu.garoon.mobile.slash.datasource.network

import java.io.IOException

import okhttp3.Response

sealed class ServerError : IOException() {
    object ClientCertificateRequired : ServerError()

    object BasicAuthenticationRequired : ServerError()

    object NotFound : ServerError()

    object NotWorkingService : ServerError()

    data class NotHandledResponse(
        val response: Response,
    ) : ServerError()
}
