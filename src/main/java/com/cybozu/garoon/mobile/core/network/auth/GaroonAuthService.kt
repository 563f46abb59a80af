/*
 * Retrofit declaration of the POST call that returns the current auth context.
 */
package com.cybozu.garoon.mobile.core.network.auth

import retrofit2.http.POST

interface GaroonAuthService {

    @POST("/g/v1/auth/context")
    suspend fun authContext(): AuthContextResponse

}
