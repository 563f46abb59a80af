/*
 * Keeps the alarm settings in a preferences DataStore file and exposes them as a flow of
 * AlarmConfiguration. Reads fill in defaults for absent keys, writes store both keys in one edit,
 * and clear empties the file so later reads fall back to the defaults. A corrupt file is replaced
 * by empty preferences, which also reads as the defaults.
 */
package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.cybozu.garoon.mobile.core.model.config.AlarmConfiguration
import com.cybozu.garoon.mobile.core.model.config.AlarmTiming
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

class AlarmConfigurationStore @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        internal val ALARM_ENABLED_KEY = booleanPreferencesKey("alarm_enabled_key")
        internal val ALARM_TIMING_KEY = longPreferencesKey("alarm_timing_key")
    }

    /**
     * With nothing stored, this emits enabled = true and FiveMinutes; a stored minute count for
     * which AlarmTiming.find gives null also falls back to FiveMinutes.
     */
    val alarmConfiguration = context.datastore.data.map { preferences ->
        AlarmConfiguration(
            enabled = preferences[ALARM_ENABLED_KEY] ?: true,
            timing = preferences[ALARM_TIMING_KEY]
                ?.let { AlarmTiming.find(it) }
                ?: AlarmTiming.FiveMinutes
        )
    }

    suspend fun changeAlarm(configuration: AlarmConfiguration) {
        context.datastore.edit { preferences ->
            preferences[ALARM_ENABLED_KEY] = configuration.enabled
            // The timing is stored as its minute count, the same value that is read back through
            // AlarmTiming.find.
            preferences[ALARM_TIMING_KEY] = configuration.timing.minutes
        }
    }

    suspend fun clear() {
        context.datastore.edit { preferences ->
            preferences.clear()
        }
    }
}

private const val CONFIGURATION_FILE_NAME = "alarm_configuration"

private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = CONFIGURATION_FILE_NAME,
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    ),
)
