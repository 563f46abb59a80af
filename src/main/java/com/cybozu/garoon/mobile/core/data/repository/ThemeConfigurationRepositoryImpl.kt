/*
 * Exposes the theme configuration kept by the local data source and forwards writes and clears to
 * it, with no remote call involved.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.ThemeConfigurationRepository
import com.cybozu.garoon.mobile.core.model.config.ThemeConfiguration
import com.cybozu.garoon.mobile.database.ThemeConfigurationLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ThemeConfigurationRepositoryImpl @Inject constructor(
    private val themeConfigurationLocalDataSource: ThemeConfigurationLocalDataSource,
) : ThemeConfigurationRepository {
    /**
     * Returns the data source's flow itself rather than a snapshot, so the configuration is read
     * by collecting it.
     */
    override fun getThemeConfiguration(): Flow<ThemeConfiguration> = themeConfigurationLocalDataSource.themeConfiguration

    override suspend fun setThemeConfiguration(themeConfiguration: ThemeConfiguration) {
        themeConfigurationLocalDataSource.setThemeConfiguration(themeConfiguration)
    }

    /**
     * Removal of the stored configuration is left entirely to the local source.
     */
    override suspend fun clear() {
        themeConfigurationLocalDataSource.clear()
    }
}
