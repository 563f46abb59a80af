@file:JvmName("AvailableApplicationLocalDataSourceKt")

package com.cybozu.garoon.mobile.database

import android.content.Context

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.emptyPreferences

/**
 * A corrupt file is replaced with empty preferences, so stored lists are lost and reads yield
 * null.
 */
internal val Context.availableApplicationsDataStore by preferencesDataStore(
    name = "available_applications",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() }
    )
)
