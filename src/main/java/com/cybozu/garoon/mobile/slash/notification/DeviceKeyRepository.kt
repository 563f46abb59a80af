/*
 * Runs each device-key add or delete from DeviceKeyRemoteDataSource on the injected IO dispatcher,
 * so main-thread callers can call it directly. Results and exceptions pass through unchanged.
 */
package com.cybozu.garoon.mobile.slash.notification

import com.cybozu.garoon.mobile.slash.di.Dispatcher
import com.cybozu.garoon.mobile.slash.di.SlashDispatchers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DeviceKeyRepository @Inject constructor(
    private val deviceKeyRemoteDataSource: DeviceKeyRemoteDataSource,
    @Dispatcher(SlashDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun add(deviceKey: String) = withContext(coroutineDispatcher) {
        deviceKeyRemoteDataSource.add(deviceKey)
    }

    suspend fun delete(deviceKey: String) = withContext(coroutineDispatcher) {
        deviceKeyRemoteDataSource.delete(deviceKey)
    }
}
