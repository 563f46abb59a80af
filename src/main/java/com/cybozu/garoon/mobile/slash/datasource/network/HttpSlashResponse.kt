/*
 * Sorts an OkHttp response into a closed set of outcomes by status code, and for some codes by
 * body text or an auth header. SlashErrorInterceptor calls createHttpSlashResponse and maps each
 * non-success outcome onto a ServerError.
 */
package com.cybozu.garoon.mobile.slash.datasource.network

import java.net.URL
import okhttp3.Response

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

internal fun createHttpSlashResponse(response: Response, url: URL): HttpSlashResponse {
    return when {
        // Every code below 400 counts as success, including 1xx and any 3xx that reaches here.
        response.code in 0..399 -> {
            HttpSlashResponse.Success
        }

        response.code == 400 -> {
            // peekBody copies up to 1 MiB without consuming the body, so later readers still see
            // it, but markers past that limit are missed.
            val body = response.peekBody(1024 * 1024).string()
            if (body.contains("495 Cert Error") || body.contains("496 No Cert")) {
                HttpSlashResponse.ClientCertificateRequired(response)
            } else {
                HttpSlashResponse.NotHandledResponse(response)
            }
        }

        response.code == 401 -> {
            // Ensure that response is from this app.
            // Response header: WWW-Authenticate: Basic realm="<host of the requested URL>"
            val basicAuthorization = "Basic realm=\"${url.host}\""
            // headers() returns every WWW-Authenticate value, and one of them must equal the
            // string exactly. For example, for host example.com only Basic realm="example.com"
            // matches, and other realms fall to NotHandledResponse.
            if (response.headers("WWW-Authenticate").contains(basicAuthorization)) {
                HttpSlashResponse.BasicAuthenticationRequired(response)
            } else {
                HttpSlashResponse.NotHandledResponse(response)
            }
        }

        response.code == 403 -> {
            // A 403 is a client-certificate demand only if its body mentions 403 Forbidden.
            if (response.peekBody(1024 * 1024).string().contains("403 Forbidden")) {
                HttpSlashResponse.ClientCertificateRequired(response)
            } else {
                HttpSlashResponse.NotHandledResponse(response)
            }
        }

        response.code == 404 -> {
            HttpSlashResponse.NotFound
        }

        response.code == 504 -> {
            HttpSlashResponse.NotWorkingService
        }

        else -> {
            // Any other code, such as 500 or 502, stays unclassified with the response attached.
            HttpSlashResponse.NotHandledResponse(response)
        }
    }
}
