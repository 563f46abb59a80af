/*
 * Passes the update-news never-show setting straight through to
 * UpdateNewsNeverShowLocalDataSource, adding no caching, mapping or error handling of its own.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.UpdateNewsNeverShowRepository
import com.cybozu.garoon.mobile.database.UpdateNewsNeverShowLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateNewsNeverShowRepositoryImpl @Inject constructor(
    private val updateNewsNeverShowLocalDataSource: UpdateNewsNeverShowLocalDataSource
) : UpdateNewsNeverShowRepository {
    /**
     * Read once at construction, so it holds the data source's flow object instead of fetching the
     * property on each access.
     */
    override val neverShow: Flow<Boolean> = updateNewsNeverShowLocalDataSource.neverShow

    override suspend fun doNotShowAgain() = updateNewsNeverShowLocalDataSource.doNotShowAgain()

    override suspend fun clear() = updateNewsNeverShowLocalDataSource.clear()
}
