/*
 * Fetches the selectable facility groups on the IO dispatcher. The requested actions are turned
 * into one JSON array string, which is passed to the service as a single query parameter, and the
 * decoded response is returned unchanged.
 */
package com.cybozu.garoon.mobile.core.network.my_select_facility_groups

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupAction

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class MySelectFacilityGroupRemoteDataSource @Inject constructor(
    private val mySelectFacilityGroupService: Provider<MySelectFacilityGroupService>,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun mySelectFacilityGroups(
        actions: List<FacilityGroupAction>,
    ): MySelectFacilityGroupsResponse = withContext(coroutineDispatcher) {
        val noCacheService = mySelectFacilityGroupService.get()
        // Each action's value is collected in list order, and the list is encoded as one JSON
        // array string; an empty list yields [].
        val serializeFacilityGroupAction = actions.map { it.value }
        val serializedActions = Json.encodeToString(serializeFacilityGroupAction)
        noCacheService.mySelectFacilityGroups(serializedActions)
    }
}
