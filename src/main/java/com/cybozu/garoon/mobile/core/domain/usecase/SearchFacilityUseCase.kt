/*
 * Looks up facilities through FacilityRepository by keyword, by group id, or by a my-select group,
 * using three invoke overloads. Each overload passes 0 and a size cap to the repository and
 * returns only the facilities list from the result.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.FacilityRepository
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupAction
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupId
import com.cybozu.garoon.mobile.core.model.schedule.MySelectFacilityGroup

import javax.inject.Inject

class SearchFacilityUseCase @Inject constructor(
    private val facilityRepository: FacilityRepository,
) {
    /**
     * The caller's limit becomes the size cap, and keyword, actions and repeating are forwarded
     * unchanged.
     */
    suspend operator fun invoke(
        keyword: String,
        limit: Int,
        actions: List<FacilityGroupAction>,
        repeating: Boolean,
    ): List<Facility> = facilityRepository.getFacilities(
        keyword,
        actions,
        repeating,
        0,
        limit,
    ).facilities

    /**
     * The cap is fixed at 1000, so at most 1000 facilities are requested from the group.
     */
    suspend operator fun invoke(groupId: FacilityGroupId): List<Facility> = facilityRepository.getFacilitiesInGroup(
        groupId,
        0,
        1000,
    ).facilities

    /**
     * Like the group-id overload, this one also caps the request at 1000 facilities.
     */
    suspend operator fun invoke(
        group: MySelectFacilityGroup,
        actions: List<FacilityGroupAction>,
        repeating: Boolean,
    ): List<Facility> = facilityRepository.getAccessibleFacilities(
        group,
        actions,
        repeating,
        0,
        1000,
    ).facilities
}
