/*
 * Suspending contract for finding facilities by name, by facility group and within a
 * MySelectFacilityGroup, each paged by offset and limit, plus a lookup of which facilities are
 * unavailable in a time window.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.schedule.Facilities
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupAction
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupId
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroups
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId
import com.cybozu.garoon.mobile.core.model.schedule.MySelectFacilityGroup

import kotlin.time.Instant

public interface FacilityRepository {
    /**
     * Takes the same actions and repeating filters as getAccessibleFacilities.
     */
    public suspend fun getFacilities(
        name: String,
        actions: List<FacilityGroupAction>,
        repeating: Boolean,
        offset: Int,
        limit: Int,
    ): Facilities

    public suspend fun getFacilityGroups(offset: Int, limit: Int): FacilityGroups
    public suspend fun getFacilitiesInGroup(
        facilityGroupId: FacilityGroupId,
        offset: Int,
        limit: Int,
    ): Facilities

    public suspend fun getAccessibleFacilities(
        group: MySelectFacilityGroup,
        actions: List<FacilityGroupAction>,
        repeating: Boolean,
        offset: Int,
        limit: Int,
    ): Facilities

    /**
     * Given facility ids and a start-end window, returns a list of FacilityId; unlike the other
     * lookups it takes a requestToken.
     */
    public suspend fun getUnavailableFacilities(
        requestToken: String,
        start: Instant,
        end: Instant,
        facilityIds: List<FacilityId>,
    ): List<FacilityId>
}
