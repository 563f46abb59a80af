/*
 * Turns some HTTP status codes into typed errors. A 400 or 403 body with certificate-error text
 * becomes ClientCertificateRequired. A 401 becomes a Basic-auth error or a session-expired error,
 * depending on the WWW-Authenticate challenge. Other codes, and 400 or 403 bodies without those
 * markers, return normally.
 */
package com.cybozu.garoon.mobile.core.network

import com.cybozu.garoon.mobile.core.model.api.ClientCertificateRequired
import com.cybozu.garoon.mobile.core.model.auth.AuthRecoverableError

import java.net.HttpURLConnection
import java.net.URL

import okhttp3.Response

private const val PEEK_BODY_MAX_BYTE_COUNT: Long = 1048576

@Throws(
    ClientCertificateRequired::class,
    AuthRecoverableError.BasicAuthenticationRequired::class,
    AuthRecoverableError.SessionExpired::class,
)
fun Response.throwIfServerError(
    url: URL,
) {
    when (code) {
        HttpURLConnection.HTTP_BAD_REQUEST -> { // 400
            val responseText = peekBody(PEEK_BODY_MAX_BYTE_COUNT).string()
            if (responseText.contains("495 Cert Error") ||
                responseText.contains("496 No Cert")
            ) {
                throw ClientCertificateRequired
            }
        }
        HttpURLConnection.HTTP_UNAUTHORIZED -> { // 401
            // Matches one exact header value: host example.com gives Basic realm="example.com". A
            // different realm, or extra parameters in the same value, falls through to
            // SessionExpired.
            val basicRealm = "Basic realm=\"${url.host}\""
            val wwwAuthenticate = headers("WWW-Authenticate")
            if (wwwAuthenticate.contains(basicRealm)) {
                throw AuthRecoverableError.BasicAuthenticationRequired
            }
            throw AuthRecoverableError.SessionExpired
        }
        HttpURLConnection.HTTP_FORBIDDEN -> { // 403
            val responseText = peekBody(PEEK_BODY_MAX_BYTE_COUNT).string()
            if (responseText.contains("403 Forbidden")) {
                throw ClientCertificateRequired
            }
        }
    }
}
