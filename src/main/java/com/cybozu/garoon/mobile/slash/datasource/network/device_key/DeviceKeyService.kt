/*
 * Retrofit endpoints that add or delete a device key by POSTing a body; neither returns data, so
 * failure shows only as a thrown exception.
 */
package com.cybozu.garoon.mobile.slash.datasource.network.device_key

import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceKeyService {
    @POST("api/m/key/add.json")
    suspend fun add(
        @Body body: DeviceKeyAddBody,
    )

    @POST("api/m/key/delete.json")
    suspend fun delete(
        @Body body: DeviceKeyDeleteBody,
    )
}
