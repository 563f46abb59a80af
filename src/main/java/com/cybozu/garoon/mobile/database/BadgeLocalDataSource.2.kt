package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * A corrupt "feature_checked" file is replaced with empty preferences, so reads don't fail.
 */
private val Context.badgeDatastore: DataStore<Preferences> by preferencesDataStore(
    name = "feature_checked",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() }
    )
)
