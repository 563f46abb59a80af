/*
 * Keeps the user's time zone setting and a cached server time zone in one Preferences DataStore
 * file, and exposes both as flows. Reads turn the stored strings back into typed values, falling
 * back to TimeZoneConfiguration.Garoon when from returns null. The cached zone is stored as a JSON
 * string. Writes run on the injected IO dispatcher. A corrupt file is replaced by empty
 * preferences, so both reads then fall back to their defaults.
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
import com.cybozu.garoon.mobile.core.model.config.TimeZoneConfiguration
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaZoneId
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Singleton
class TimeZoneLocalDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Read once when the singleton is built, so later calls to setCurrentSystemDefault do not
     * change this value.
     */
    val systemTimeZone: TimeZone = TimeZone.currentSystemDefault()

    val timeZoneConfiguration: Flow<TimeZoneConfiguration> = context.timeZoneDataStore.data
        .map { preferences ->
            TimeZoneConfiguration.from(preferences[TIME_ZONE_CONFIGURATION_KEY])
                ?: TimeZoneConfiguration.Garoon
        }

    /**
     * DataStore emits on any key change, so distinctUntilChanged stops a write to the
     * configuration key from emitting the same cached zone again.
     */
    val garoonTimeZone: Flow<TimeZone?> = context.timeZoneDataStore.data
        .map { preferences ->
            preferences[GAROON_TIME_ZONE_CACHE_KEY]?.let {
                // A stored string that fails to decode throws inside the flow instead of yielding
                // null.
                Json.decodeFromString<TimeZone>(it)
            }
        }
        .distinctUntilChanged()

    suspend fun setTimeZoneConfiguration(configuration: TimeZoneConfiguration) {
        withContext(coroutineDispatcher) {
            context.timeZoneDataStore.edit { preferences ->
                preferences[TIME_ZONE_CONFIGURATION_KEY] = configuration.value
            }
        }
    }

    suspend fun setGaroonTimeZone(timeZone: TimeZone) {
        withContext(coroutineDispatcher) {
            context.timeZoneDataStore.edit { preferences ->
                preferences[GAROON_TIME_ZONE_CACHE_KEY] = Json.encodeToString(timeZone)
            }
        }
    }

    /**
     * Removes both keys at once, so timeZoneConfiguration reverts to Garoon and garoonTimeZone
     * emits null.
     */
    suspend fun clear() {
        withContext(coroutineDispatcher) {
            context.timeZoneDataStore.edit { preferences ->
                preferences.clear()
            }
        }
    }

    /**
     * Changes the process-wide JVM default synchronously, without touching DataStore or
     * systemTimeZone.
     */
    fun setCurrentSystemDefault(timeZone: TimeZone) {
        java.util.TimeZone.setDefault(
            java.util.TimeZone.getTimeZone(
                timeZone.toJavaZoneId()
            )
        )
    }

    companion object {
        private val TIME_ZONE_CONFIGURATION_KEY = stringPreferencesKey("time_zone_configuration_key")
        private val GAROON_TIME_ZONE_CACHE_KEY = stringPreferencesKey("garoon_time_zone_cache_key")
    }
}

/**
 * Extension property to provide a singleton DataStore instance for time zone configuration.
 */
internal val Context.timeZoneDataStore by preferencesDataStore(
    name = "time_zone_configuration",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    ),
)
