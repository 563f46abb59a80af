/*
 * Verifies a base64 PKCS#12 certificate and its password by sending a GET request to a fixed URL
 * on the given dispatcher. The request goes through an OkHttp client that presents the
 * certificate. createHttpSlashResponse classifies the response, and every outcome except Success
 * throws, so returning normally means the server accepted the certificate.
 */
package com.cybozu.garoon.mobile.slash.client_certificate

import com.cybozu.garoon.mobile.slash.datasource.network.ServerError
import com.cybozu.garoon.mobile.slash.datasource.network.HttpSlashResponse
import com.cybozu.garoon.mobile.slash.datasource.network.await
import com.cybozu.garoon.mobile.slash.datasource.network.createHttpSlashResponse

import java.net.URL

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

// Checks the PKCS#12 file by requesting the URL with it; a renewed demand for a
// client certificate is taken to mean that the certificate has expired.
class ClientCertificateAuthenticator(
    private val url: URL,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun verify(pfxBase64: String, pfxPassword: String) =
        withContext(coroutineDispatcher) {
            // A fresh client is built on each call so that only this call's certificate is
            // presented. The extension's result is discarded, and build() is called on the same
            // builder.
            val client = OkHttpClient.Builder().let {
                it.clientCertificateSSLSocketFactory(pfxBase64, pfxPassword)
                it.build()
            }

            val request = Request.Builder()
                .url(url)
                .build()

            val response = client.newCall(request).await()

            // use closes the response when the block exits, including on the branches that throw.
            response.use {
                when (createHttpSlashResponse(response, url)) {
                    HttpSlashResponse.Success -> {
                        // does nothing.
                    }
                    is HttpSlashResponse.ClientCertificateRequired -> throw ClientCertificateVerificationError.Expired
                    // Server-level outcomes map to ServerError. A demand for Basic authentication
                    // is not handled here and is thrown as NotHandledResponse, together with any
                    // other unrecognised response.
                    HttpSlashResponse.NotFound -> throw ServerError.NotFound
                    HttpSlashResponse.NotWorkingService -> throw ServerError.NotWorkingService
                    is HttpSlashResponse.BasicAuthenticationRequired,
                    is HttpSlashResponse.NotHandledResponse -> throw ServerError.NotHandledResponse(
                        response
                    )
                }
            }
        }
}
