package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesFactory
import androidx.datastore.preferences.preferencesDataStore

internal val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "update_news_state",
    corruptionHandler = ReplaceFileCorruptionHandler {
        // An unreadable file is replaced by empty preferences, so every stored value reverts to
        // its unset default.
        PreferencesFactory.createEmpty()
    }
)
