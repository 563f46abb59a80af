/*
 * Asks the facility repository which of the given facilities cannot be used between start and end,
 * attaching a request token from the auth context.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.FacilityRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId
import javax.inject.Inject
import kotlin.time.Instant

/**
 * 指定期間内に利用できない設備のIDリストを取得する。
 */
class GetUnavailableFacilitiesUseCase @Inject constructor(
    private val facilityRepository: FacilityRepository,
    private val authContextRepository: AuthContextRepository,
) {
    suspend operator fun invoke(
        start: Instant,
        end: Instant,
        facilityIds: List<FacilityId>
    ): List<FacilityId> {
        // An empty input list returns at once and skips both the token lookup and the repository
        // call.
        if (facilityIds.isEmpty()) return emptyList()

        val requestToken = authContextRepository.getRequestToken()

        // Named arguments keep start and end mapped correctly regardless of parameter order.
        return facilityRepository.getUnavailableFacilities(
            requestToken = requestToken,
            start = start,
            end = end,
            facilityIds = facilityIds
        )
    }
}
