package com.cybozu.garoon.mobile.slash.datasource.network

import okhttp3.Response

/**
 * The outcome of classifying an HTTP response. Variants that carry the Response let callers
 * inspect it further.
 */
internal sealed class HttpSlashResponse {
    object Success : HttpSlashResponse()

    data class ClientCertificateRequired(
        val response: Response,
    ) : HttpSlashResponse()

    data class BasicAuthenticationRequired(
        val response: Response,
    ) : HttpSlashResponse()

    object NotFound : HttpSlashResponse()

    object NotWorkingService : HttpSlashResponse()

    data class NotHandledResponse(
        val response: Response,
    ) : HttpSlashResponse()
}
