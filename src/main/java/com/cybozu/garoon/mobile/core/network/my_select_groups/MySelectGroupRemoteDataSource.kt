/*
 * Fetches the user's selectable groups through the Retrofit service, switching to the injected IO
 * dispatcher for the call and sending the access info serialized to a JSON string.
 */
package com.cybozu.garoon.mobile.core.network.my_select_groups

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.AccessEvaluateInfo
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MySelectGroupRemoteDataSource @Inject constructor(
    private val mySelectGroupService: Provider<MySelectGroupService>,
    @Dispatcher(GaroonDispatchers.IO)
    private val coroutineDispatcher: CoroutineDispatcher
) {

    suspend fun mySelectGroups(accessEvaluateInfo: AccessEvaluateInfo): MySelectGroupsResponse {
        return withContext(coroutineDispatcher) {
            // get() is called inside withContext, so obtaining the service instance also happens
            // on the IO dispatcher.
            mySelectGroupService.get().mySelectGroups(accessEvaluateInfo.toJsonString())
        }
    }
}
