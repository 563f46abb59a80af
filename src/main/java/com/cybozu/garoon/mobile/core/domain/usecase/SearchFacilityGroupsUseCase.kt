/*
 * Fetches facility groups as a single page that starts at offset zero and holds at most 1000
 * entries, and returns only the group list.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.FacilityRepository
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroup
import javax.inject.Inject

class SearchFacilityGroupsUseCase @Inject constructor(
  private val facilityRepository: FacilityRepository
) {

  suspend operator fun invoke(): List<FacilityGroup> {
    return facilityRepository.getFacilityGroups(
      offset = 0,
      limit = 1000
    ).facilityGroups
  }
}
