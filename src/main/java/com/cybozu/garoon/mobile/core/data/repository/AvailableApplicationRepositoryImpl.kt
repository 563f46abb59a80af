/*
 * Serves the list of available applications from the local store and falls back to the remote
 * source when nothing is stored. Every list obtained remotely passes through one private fetch
 * that writes it to the local store before returning it. Both the lazy read and the forced refresh
 * therefore fill the same store that backs the exposed flow.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.AvailableApplicationRepository
import com.cybozu.garoon.mobile.core.model.application.AvailableApplication
import com.cybozu.garoon.mobile.core.network.application.AvailableApplicationRemoteDataSource
import com.cybozu.garoon.mobile.core.network.application.toAvailableApplications
import com.cybozu.garoon.mobile.database.AvailableApplicationLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull

class AvailableApplicationRepositoryImpl @Inject constructor(
    private val availableApplicationRemoteDataSource: AvailableApplicationRemoteDataSource,
    private val availableApplicationLocalDataSource: AvailableApplicationLocalDataSource
) : AvailableApplicationRepository {

    /**
     * Emits once a list is stored for the current locale.
     */
    override val availableApplications = availableApplicationLocalDataSource.availableApplications.filterNotNull()

    /**
     * The local copy wins whenever get() returns non-null, so an empty stored list is returned as
     * is; the remote source is called only when get() yields null.
     */
    override suspend fun getAvailableApplications(): List<AvailableApplication> {
        return availableApplicationLocalDataSource.get() ?: fetchAvailableApplications()
    }

    /**
     * Always goes to the remote source, even if a list is already stored, and overwrites the
     * stored copy.
     */
    override suspend fun updateAvailableApplications() {
        fetchAvailableApplications()
    }

    override suspend fun clear() {
        availableApplicationLocalDataSource.clear()
    }

    private suspend fun fetchAvailableApplications(): List<AvailableApplication> {
        val applications =
            availableApplicationRemoteDataSource.getApplications().toAvailableApplications()
        // Storing before returning lets later getAvailableApplications calls use the local copy
        // instead of the network.
        availableApplicationLocalDataSource.set(applications)
        return applications
    }
}
