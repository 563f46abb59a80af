/*
 * Declares storage for the theme configuration, with a suspending setter, a Flow for observing it,
 * and a suspending clear.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.config.ThemeConfiguration
import kotlinx.coroutines.flow.Flow

interface ThemeConfigurationRepository {
    suspend fun setThemeConfiguration(themeConfiguration: ThemeConfiguration)

    fun getThemeConfiguration(): Flow<ThemeConfiguration>

    suspend fun clear()
}
