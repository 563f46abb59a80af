/*
 * Wraps the two KintoneService calls so they run on the IO dispatcher and can be called from any
 * coroutine context.
 */
package com.cybozu.garoon.mobile.core.network.kintone

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.kintone.KintoneAppId
import com.cybozu.garoon.mobile.core.model.kintone.KintoneRecordId
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class KintoneRemoteDataSource @Inject constructor(
    private val kintoneService: Provider<KintoneService>,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun fetchForm(appId: KintoneAppId): KintoneFormResponse =
        withContext(coroutineDispatcher) {
            // The service is looked up through the Provider on each call, not at construction, so
            // each request uses the instance the binding returns at that moment.
            kintoneService.get().getForm(appId = appId.value)
        }

    suspend fun fetchRecord(
        appId: KintoneAppId,
        recordId: KintoneRecordId,
    ): KintoneRecordResponse =
        withContext(coroutineDispatcher) {
            kintoneService.get().getRecord(appId = appId.value, recordId = recordId.value)
        }
}
