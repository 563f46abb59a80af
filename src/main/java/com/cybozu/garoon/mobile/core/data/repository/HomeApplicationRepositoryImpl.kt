/*
 * Exposes the locally stored home-screen application lists and their changed flag by passing every
 * call to HomeApplicationLocalDatasource, adding no logic of its own. Reads come back as the
 * datasource's Flows, while writes and clear are suspending calls into it.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.HomeApplicationRepository
import com.cybozu.garoon.mobile.core.model.home.HomeApplication
import com.cybozu.garoon.mobile.database.HomeApplicationLocalDatasource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class HomeApplicationRepositoryImpl @Inject constructor(
    private val homeApplicationLocalDatasource: HomeApplicationLocalDatasource,
) : HomeApplicationRepository {

    override fun applications(): Flow<List<HomeApplication>> {
        return homeApplicationLocalDatasource.visibleApplications
    }

    override fun invisibleApplications(): Flow<List<HomeApplication>> {
        return homeApplicationLocalDatasource.invisibleApplications
    }

    /**
     * Only the visible list is passed in; this repository never writes the invisible list itself.
     */
    override suspend fun setApplications(visibleApplications: List<HomeApplication>) {
        return homeApplicationLocalDatasource.set(visibleApplications)
    }

    override suspend fun clear() {
        return homeApplicationLocalDatasource.clear()
    }

    override fun isChanged(): Flow<Boolean> {
        return homeApplicationLocalDatasource.isChanged
    }
}
