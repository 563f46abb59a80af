/*
 * Retrofit authentication endpoints: getToken takes no input and returns a token, while login and
 * logout each send a caller-supplied request token as a header alongside a body.
 */
package com.cybozu.garoon.mobile.slash.datasource.network.login

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthService {
    @POST("api/auth/getToken.json")
    suspend fun getToken(): GetTokenResponse

    @POST("api/auth/login.json")
    suspend fun login(
        @Header("X-Cybozu-RequestToken") requestToken: String,
        @Body form: LoginRequest,
    ): LoginResponse

    /**
     * Returns nothing, so a failed logout surfaces only as a thrown exception.
     */
    @POST("api/auth/logout.json")
    suspend fun logout(
        @Header("X-Cybozu-RequestToken") requestToken: String,
        @Body form: LogoutRequest,
    )
}
