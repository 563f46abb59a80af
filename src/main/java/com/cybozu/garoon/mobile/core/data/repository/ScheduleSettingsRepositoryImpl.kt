/*
 * Caches schedule settings. fetch reads the local data source first and calls the remote one only
 * when nothing is stored, converting the response with the environment's base URL. clear drops the
 * cached copy, so the next fetch goes to the network again.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.data.datasource.ScheduleSettingsLocalDataSource
import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleSettingsRepository
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleSettings
import com.cybozu.garoon.mobile.core.network.schedule.ScheduleSettingsRemoteDataSource
import com.cybozu.garoon.mobile.core.network.schedule.toScheduleSettings
import javax.inject.Inject

internal class ScheduleSettingsRepositoryImpl @Inject constructor(
    private val scheduleSettingsRemoteDataSource: ScheduleSettingsRemoteDataSource,
    private val scheduleSettingsLocalDataSource: ScheduleSettingsLocalDataSource,
    private val environment: GaroonEnvironment,
) : ScheduleSettingsRepository {
    // Returns the locally cached settings, otherwise fetches them remotely and caches the result.
    override suspend fun fetch(): ScheduleSettings = scheduleSettingsLocalDataSource.get()
        ?: scheduleSettingsRemoteDataSource.fetch()
            .let {
                val settings = it.toScheduleSettings(environment.baseUrl)
                // Saving before returning means later fetch calls are served from the cache until
                // clear runs.
                scheduleSettingsLocalDataSource.save(settings)
                settings
            }

    override fun clear() {
        scheduleSettingsLocalDataSource.clear()
    }
}
