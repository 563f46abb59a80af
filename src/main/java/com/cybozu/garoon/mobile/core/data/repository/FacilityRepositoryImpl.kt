/*
 * Fetches facility and facility-group data by handing each call to FacilityRemoteDataSource and
 * turning the network response into domain models. Every method passes its arguments through
 * unchanged, awaits the suspend call, then maps the result with toFacilities, toFacilityGroups or
 * a FacilityId wrap. There is no try/catch, so any exception from the data source reaches the
 * caller as thrown.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.FacilityRepository
import com.cybozu.garoon.mobile.core.model.schedule.Facilities
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupAction
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupId
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroups
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId
import com.cybozu.garoon.mobile.core.model.schedule.MySelectFacilityGroup
import com.cybozu.garoon.mobile.core.network.facility.FacilityRemoteDataSource
import com.cybozu.garoon.mobile.core.network.facility.toFacilities
import com.cybozu.garoon.mobile.core.network.facility.toFacilityGroups
import javax.inject.Inject
import kotlin.time.Instant

/**
 * The injected data source is the only state, so every call goes to it and nothing is cached
 * between calls.
 */
class FacilityRepositoryImpl @Inject constructor(
    private val facilityRemoteDataSource: FacilityRemoteDataSource,
) : FacilityRepository {
    override suspend fun getFacilities(
        name: String,
        actions: List<FacilityGroupAction>,
        repeating: Boolean,
        offset: Int,
        limit: Int,
    ): Facilities {
        // Offset and limit go through as given, so the caller handles paging by advancing offset
        // itself.
        val response = facilityRemoteDataSource.getFacilities(name, actions, repeating, offset, limit)
        return response.toFacilities()
    }

    override suspend fun getFacilitiesInGroup(
        facilityGroupId: FacilityGroupId,
        offset: Int,
        limit: Int,
    ): Facilities {
        val response = facilityRemoteDataSource.getFacilitiesInGroup(facilityGroupId, offset, limit)
        return response.toFacilities()
    }

    override suspend fun getAccessibleFacilities(
        group: MySelectFacilityGroup,
        actions: List<FacilityGroupAction>,
        repeating: Boolean,
        offset: Int,
        limit: Int,
    ): Facilities {
        val response = facilityRemoteDataSource.getAccessibleFacilities(group, actions, repeating, offset, limit)
        return response.toFacilities()
    }

    override suspend fun getFacilityGroups(
        offset: Int,
        limit: Int,
    ): FacilityGroups {
        val response = facilityRemoteDataSource.getFacilityGroups(offset, limit)
        // Groups use toFacilityGroups rather than toFacilities, because the data source returns a
        // different response shape for them.
        return response.toFacilityGroups()
    }

    override suspend fun getUnavailableFacilities(
        requestToken: String,
        start: Instant,
        end: Instant,
        facilityIds: List<FacilityId>,
    ): List<FacilityId> {
        val response = facilityRemoteDataSource.getUnavailableFacilities(requestToken, start, end, facilityIds)
        // Each raw id is wrapped in FacilityId in response order, and an empty response gives an
        // empty list.
        return response.unavailableFacilityIds.map { FacilityId(it) }
    }
}
