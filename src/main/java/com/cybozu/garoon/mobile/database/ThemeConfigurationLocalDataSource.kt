package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.config.ThemeConfiguration
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Data source for managing theme configuration using DataStore Preferences.
 *
 * This class is responsible for storing and retrieving the user's theme preference.
 * It interacts with DataStore Preferences to persist these settings.
 *
 * @param context The application context (`@ApplicationContext`), used for accessing DataStore.
 * @param coroutineDispatcher The dispatcher for performing I/O operations, ensuring they are not
 *   run on the main thread. This should typically be annotated with `@Dispatcher(GaroonDispatchers.IO)`.
 */
class ThemeConfigurationLocalDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {

    /**
     * A [Flow] that emits the current [ThemeConfiguration].
     *
     * When the underlying preference changes, this flow will emit the new theme configuration.
     * If no theme setting is found in the preferences (e.g., on first launch),
     * it defaults to [ThemeConfiguration.System].
     */
    val themeConfiguration: Flow<ThemeConfiguration> = context.themeConfigurationDataStore.data
        .map { prefs ->
            ThemeConfiguration.from(prefs[THEME_CONFIGURATION_KEY]) ?: ThemeConfiguration.System
        }

    /**
     * Saves the given [ThemeConfiguration] to DataStore Preferences.
     *
     * This is a suspending function that updates the theme setting in DataStore.
     * The operation is performed on the configured [coroutineDispatcher].
     *
     * @param themeConfiguration The theme configuration to save.
     */
    suspend fun setThemeConfiguration(themeConfiguration: ThemeConfiguration) {
        // Runs the write on the injected dispatcher, so callers may call this from the main
        // thread.
        withContext(coroutineDispatcher) {
            // Stores the raw value string. Reading it back relies on ThemeConfiguration.from
            // accepting that string; otherwise the flow falls back to System.
            context.themeConfigurationDataStore.edit { prefs ->
                prefs[THEME_CONFIGURATION_KEY] = themeConfiguration.value
            }
        }
    }

    /**
     * Clears all stored theme configuration preferences.
     *
     * The operation is performed on the configured [coroutineDispatcher].
     */
    suspend fun clear() {
        withContext(coroutineDispatcher) {
            // Removes every key in this file, not only THEME_CONFIGURATION_KEY, after which
            // themeConfiguration emits System.
            context.themeConfigurationDataStore.edit { prefs ->
                prefs.clear()
            }
        }
    }

    /**
     * The key name is what gets persisted on disk. Renaming it orphans saved values, so reads fall
     * back to System.
     */
    companion object {
        /**
         * The key used to store the theme configuration in DataStore Preferences.
         */
        internal val THEME_CONFIGURATION_KEY =
            stringPreferencesKey(name = "theme_configuration_key")
    }
}

/**
 * A corrupt file is replaced with empty preferences, so the theme then reads as System.
 */
internal val Context.themeConfigurationDataStore by preferencesDataStore(
    name = "theme_configuration",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    ),
)
