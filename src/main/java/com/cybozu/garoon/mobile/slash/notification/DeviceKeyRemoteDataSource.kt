/*
 * Registers and removes a push device key on the server. Each call reads the current request token
 * and sends it with the key in a request body, through a DeviceKeyService taken from its Provider
 * at call time. Neither method switches dispatcher, so callers such as DeviceKeyRepository must
 * supply one.
 */
package com.cybozu.garoon.mobile.slash.notification

import com.cybozu.garoon.mobile.slash.datasource.database.RequestTokenLoader
import com.cybozu.garoon.mobile.slash.datasource.network.device_key.DeviceKeyAddBody
import com.cybozu.garoon.mobile.slash.datasource.network.device_key.DeviceKeyDeleteBody
import com.cybozu.garoon.mobile.slash.datasource.network.device_key.DeviceKeyService
import javax.inject.Inject
import javax.inject.Provider

class DeviceKeyRemoteDataSource @Inject constructor(
    private val deviceKeyService: Provider<DeviceKeyService>,
    private val requestTokenLoader: RequestTokenLoader,
) {
    suspend fun add(deviceKey: String) {
        val requestToken = requestTokenLoader.loadRequestToken()
        // This throws a NullPointerException when no token is stored, so both add and delete need
        // a logged-in session.
        val token = requestToken?.token!!
        deviceKeyService.get().add(
            DeviceKeyAddBody(
                token,
                "garoon_mobile",
                deviceKey,
                "Android_FCM",
                "garoon",
                1,
            ),
        )
    }

    suspend fun delete(deviceKey: String) {
        val requestToken = requestTokenLoader.loadRequestToken()
        val token = requestToken?.token!!
        deviceKeyService.get().delete(
            DeviceKeyDeleteBody(
                token,
                deviceKey,
                1,
            ),
        )
    }
}
