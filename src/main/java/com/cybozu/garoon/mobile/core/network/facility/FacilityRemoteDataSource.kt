/*
 * Adapts domain types into the query and body values that FacilityService expects, and runs each
 * request on the injected IO dispatcher. Every method switches to that dispatcher with
 * withContext, gets the service from the Provider at call time, unwraps value-class ids and action
 * lists into strings, and returns the service's response unchanged. No state is kept between
 * calls.
 */
package com.cybozu.garoon.mobile.core.network.facility

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupAction
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupId
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId
import com.cybozu.garoon.mobile.core.model.schedule.MySelectFacilityGroup
import javax.inject.Inject
import javax.inject.Provider
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The Provider is resolved inside each method, so each request uses whatever FacilityService
 * instance the Provider gives at that moment.
 */
class FacilityRemoteDataSource @Inject constructor(
    private val facilityService: Provider<FacilityService>,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {

    suspend fun getFacilities(
        name: String,
        actions: List<FacilityGroupAction>,
        repeating: Boolean,
        offset: Int,
        limit: Int,
    ): FacilitiesResponse = withContext(coroutineDispatcher) {
        // An empty name becomes null, and Retrofit leaves out null query parameters, so no name
        // filter is sent; actions go as a JSON array of each action's value.
        facilityService.get().getFacilities(
            name = name.ifEmpty { null },
            actions = Json.encodeToString(actions.map { action -> action.value }),
            repeating = repeating,
            offset = offset,
            limit = limit,
        )
    }
    suspend fun getFacilitiesInGroup(
        facilityGroupId: FacilityGroupId,
        offset: Int,
        limit: Int,
    ): FacilitiesResponse = withContext(coroutineDispatcher) {
        // The group id is unwrapped to its raw value and placed into the URL path; offset and
        // limit pass straight through for paging.
        facilityService.get().getFacilitiesInGroup(
            facilityGroupId = facilityGroupId.value,
            offset = offset,
            limit = limit,
        )
    }

    suspend fun getAccessibleFacilities(
        group: MySelectFacilityGroup,
        actions: List<FacilityGroupAction>,
        repeating: Boolean,
        offset: Int,
        limit: Int,
    ): FacilitiesResponse = withContext(coroutineDispatcher) {
        // "gid" query value: empty for all, "r" for frequent, "m"-prefixed id for my groups
        val gid = when (group) {
            is MySelectFacilityGroup.All -> ""
            is MySelectFacilityGroup.Frequent -> "r"
            is MySelectFacilityGroup.Group -> group.id.value
            is MySelectFacilityGroup.MyGroup -> "m${group.id.value}"
        }
        // Unlike name above, an empty gid is still sent as an empty query value; actions use the
        // same JSON array encoding as getFacilities.
        facilityService.get().getAccessibleFacilities(
            gid = gid,
            actions = Json.encodeToString(actions.map { action -> action.value }),
            repeating = repeating,
            offset = offset,
            limit = limit,
        )
    }

    suspend fun getFacilityGroups(
        offset: Int, limit: Int,
    ): FacilityGroupsResponse = withContext(coroutineDispatcher) {
        // Offset and limit are forwarded as given, with no bounds checks here.
        facilityService.get().getFacilityGroups(
            offset = offset,
            limit = limit,
        )
    }

    suspend fun getUnavailableFacilities(
        requestToken: String,
        start: Instant,
        end: Instant,
        facilityIds: List<FacilityId>,
    ): UnavailableFacilitiesResponse = withContext(coroutineDispatcher) {
        // Start and end become Instant.toString() ISO-8601 text, the facility ids are unwrapped to
        // strings, and the request token travels in the JSON body.
        facilityService.get().getUnavailableFacilities(
            UnavailableFacilitiesBody(
                __REQUEST_TOKEN__ = requestToken,
                start = start.toString(),
                end = end.toString(),
                facilityIds = facilityIds.map { facilityId -> facilityId.value },
            )
        )
    }
}
