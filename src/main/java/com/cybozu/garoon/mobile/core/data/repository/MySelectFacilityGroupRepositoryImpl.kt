/*
 * Fetches facility groups for a list of actions through the remote data source and maps the
 * network response into the MySelectFacilityGroups domain model. Callers outside the data layer
 * never see the network types.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.MySelectFacilityGroupRepository
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupAction
import com.cybozu.garoon.mobile.core.model.schedule.MySelectFacilityGroups
import com.cybozu.garoon.mobile.core.network.my_select_facility_groups.MySelectFacilityGroupRemoteDataSource
import com.cybozu.garoon.mobile.core.network.my_select_facility_groups.toMySelectFacilityGroups
import javax.inject.Inject

/**
 * データレイヤからの公開用
 */
class MySelectFacilityGroupRepositoryImpl @Inject constructor(
    private val mySelectFacilityGroupRemoteDataSource: MySelectFacilityGroupRemoteDataSource
) : MySelectFacilityGroupRepository {
    override suspend fun mySelectFacilityGroups(
        actions: List<FacilityGroupAction>
    ): MySelectFacilityGroups {
        // The call suspends until the remote source returns. Nothing here catches an exception, so
        // any failure propagates to the caller.
        val response = mySelectFacilityGroupRemoteDataSource.mySelectFacilityGroups(actions)

        return response.toMySelectFacilityGroups()
    }
}
