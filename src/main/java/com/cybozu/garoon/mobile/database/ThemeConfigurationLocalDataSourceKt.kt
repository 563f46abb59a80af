@file:JvmName("ThemeConfigurationLocalDataSourceKt")

package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.emptyPreferences

/**
 * A corrupt file is replaced with empty preferences, so the theme then reads as System.
 */
internal val Context.themeConfigurationDataStore by preferencesDataStore(
    name = "theme_configuration",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    ),
)
