@file:JvmName("TimeZoneLocalDataSourceKt")

package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.emptyPreferences

/**
 * Extension property to provide a singleton DataStore instance for time zone configuration.
 */
internal val Context.timeZoneDataStore by preferencesDataStore(
    name = "time_zone_configuration",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    ),
)
