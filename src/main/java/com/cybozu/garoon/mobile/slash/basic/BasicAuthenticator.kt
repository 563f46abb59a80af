/*
 * Checks Basic-auth credentials by sending one authenticated request to the fixed URL and
 * classifying the response. verify returns normally only when the response is classified as
 * Success. Every other classification is thrown: InvalidCredential when Basic auth is still
 * required, and ServerError variants otherwise. The work runs on the injected dispatcher.
 */
package com.cybozu.garoon.mobile.slash.basic

import com.cybozu.garoon.mobile.slash.datasource.network.HttpSlashResponse
import com.cybozu.garoon.mobile.slash.datasource.network.ServerError
import com.cybozu.garoon.mobile.slash.datasource.network.await
import com.cybozu.garoon.mobile.slash.datasource.network.createHttpSlashResponse

import java.net.URL

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request

class BasicAuthenticator(
    private val url: URL,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    /**
     * Each authenticator owns its own client with OkHttp defaults, so the header set below is the
     * only credential sent.
     */
    private val client: OkHttpClient = OkHttpClient()

    suspend fun verify(
        username: String,
        password: String,
    ) {
        withContext(coroutineDispatcher) {
            // Credentials.basic encodes the pair into the "Basic" plus base64 value that the
            // Authorization header expects.
            val credential = Credentials.basic(username = username, password = password)
            val request = Request
                .Builder()
                .url(url)
                .header("Authorization", credential)
                .build()

            val call = client.newCall(request)
            // use closes the response even when a branch throws. The trailing run { } makes the
            // when an expression, so the compiler requires a branch for every HttpSlashResponse
            // case.
            call.await()
                .use { response ->
                    when (createHttpSlashResponse(response, url)) {
                        is HttpSlashResponse.BasicAuthenticationRequired ->
                            throw BasicAuthenticationError.InvalidCredential
                        // Success is the only case that lets verify return; a client-certificate
                        // request is treated like any unhandled response.
                        HttpSlashResponse.Success -> Unit
                        is HttpSlashResponse.ClientCertificateRequired ->
                            throw ServerError.NotHandledResponse(response)
                        is HttpSlashResponse.NotHandledResponse ->
                            throw ServerError.NotHandledResponse(response)
                        HttpSlashResponse.NotFound -> throw ServerError.NotFound
                        HttpSlashResponse.NotWorkingService -> throw ServerError.NotWorkingService
                    }.run { }
                }
        }
    }
}
