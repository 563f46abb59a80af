/*
 * Builds the home-screen application list by matching each stored home entry against the available
 * applications, then appending EditApplications as the last item.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.AvailableApplicationRepository
import com.cybozu.garoon.mobile.core.domain.repository.HomeApplicationRepository
import com.cybozu.garoon.mobile.core.model.home.HomeAvailableApplication
import com.cybozu.garoon.mobile.core.model.home.toHomeAvailableApplication

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetHomeApplicationsUseCase @Inject constructor(
    private val availableApplicationRepository: AvailableApplicationRepository,
    private val homeApplicationRepository: HomeApplicationRepository,
) {
    /**
     * Entries whose conversion returns null are dropped, so three home entries with one unmatched
     * give two items plus EditApplications; a null available list counts as empty.
     */
    operator fun invoke(): Flow<List<HomeAvailableApplication>> = combine(
        availableApplicationRepository.availableApplications,
        homeApplicationRepository.applications(),
    ) { availableApplications, homeApplications ->
        homeApplications.mapNotNull { homeApplication ->
            homeApplication.toHomeAvailableApplication(availableApplications.orEmpty())
        } + HomeAvailableApplication.EditApplications
    }
}
