/*
 * Retrofit endpoints that query SAML status and authenticate with a SAML token.
 */
package com.cybozu.garoon.mobile.slash.datasource.network.saml

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SamlService {
    @POST("api/external/saml/status.json")
    suspend fun status(@Body body: Any = Any()): Response<SamlStatusResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, unlike the relative
     * status path.
     */
    @POST("/api/external/auth/authBySamlMobileToken.json")
    suspend fun authBySAML(@Body body: AuthBySAMLBody): Response<AuthBySAMLResponse>
}
