package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

private const val CONFIGURATION_FILE_NAME = "alarm_configuration"

/**
 * A corrupt file is replaced with empty preferences instead of failing reads, so stored settings
 * fall back to defaults.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = CONFIGURATION_FILE_NAME,
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    ),
)
