/*
 * Maps the remote required-version stream to update-required flags, running upstream work on the
 * injected IO dispatcher.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.domain.repository.RequireUpdateRepository
import com.cybozu.garoon.mobile.core.network.remote_config.RequirementsVersionRemoteDataSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class RequireUpdateRepositoryImpl @Inject constructor(
    private val remoteDataSource: RequirementsVersionRemoteDataSource,
    @Dispatcher(garoonDispatcher = GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) : RequireUpdateRepository {
    override fun observeUpdateRequired(): Flow<Boolean> {
        // Each emitted version becomes true only when strictly above 1333, so 1333 gives false and
        // 1334 true; flowOn moves the source and map, not the collector.
        return remoteDataSource.getRequirementsVersion().map { requiredVersion ->
            requiredVersion > 1333L
        }.flowOn(coroutineDispatcher)
    }
}
