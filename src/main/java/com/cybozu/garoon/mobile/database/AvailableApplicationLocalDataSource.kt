/*
 * Caches the available-application list as JSON text in a Preferences DataStore, with one entry
 * per value of the locale string resource. Reads go through the availableApplications flow, which
 * decodes the entry for the current key or yields null when it is absent; get takes only the
 * flow's first emission. Writes and clearing run on the injected IO dispatcher.
 */
package com.cybozu.garoon.mobile.database

import android.content.Context

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.application.AvailableApplication
import com.cybozu.garoon.mobile.strings.R

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AvailableApplicationLocalDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    /**
     * The key is looked up again for each emission, so the entry that is read follows the locale
     * string at that moment.
     */
    val availableApplications = context.availableApplicationsDataStore.data.map { preference ->
        preference[getKey()]?.let {
            Json.decodeFromString<List<AvailableApplication>>(it)
        }
    }

    suspend fun get() = availableApplications.firstOrNull()

    suspend fun set(availableApplications: List<AvailableApplication>): Unit = withContext(coroutineDispatcher) {
        context.availableApplicationsDataStore.edit { preference ->
            preference[getKey()] = Json.encodeToString(availableApplications)
        }
    }

    /**
     * Removes every key, so lists saved under other locale strings are dropped too.
     */
    suspend fun clear(): Unit = withContext(coroutineDispatcher) {
        context.availableApplicationsDataStore.edit { preference ->
            preference.clear()
        }
    }

    // The list is stored under a key named after the current locale string
    internal fun getKey() = stringPreferencesKey(context.getString(R.string.locale))
}

/**
 * A corrupted file is replaced by empty preferences, so readers then get null instead of an error.
 */
internal val Context.availableApplicationsDataStore by preferencesDataStore(
    name = "available_applications",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() }
    )
)
