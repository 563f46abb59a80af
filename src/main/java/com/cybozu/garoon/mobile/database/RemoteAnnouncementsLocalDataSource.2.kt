package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesFactory
import androidx.datastore.preferences.preferencesDataStore

/**
 * A corrupt file is replaced with empty preferences, so every stored flag reads as unset instead
 * of the read failing.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "never_show_remote_announcements",
    corruptionHandler =
        ReplaceFileCorruptionHandler(
            produceNewData = {
                PreferencesFactory.createEmpty()
            }
        )
)
