/*
 * Keeps a persisted set of completed trigger names in a Preferences DataStore bound to the
 * application context. Readers observe the set as a Flow, `markCompleted` adds one name and
 * `clear` removes every stored key. Both writes run on the injected IO dispatcher. A missing key
 * reads as an empty set, so a fresh or cleared store reports nothing completed.
 */
package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The `preferencesDataStore` delegate keeps one DataStore for this file name, so every instance of
 * the class shares the same store.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "feature_feedback_request",
    // A corrupted file is replaced with empty preferences.
    corruptionHandler = ReplaceFileCorruptionHandler {
        emptyPreferences()
    },
)

class FeatureFeedbackRequestLocalDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    // This emits again after each successful edit.
    val completedTriggerNames: Flow<Set<String>> = context.datastore.data
        .map { preferences ->
            preferences[COMPLETED_TRIGGER_KEY] ?: emptySet()
        }

    suspend fun markCompleted(triggerName: String) {
        withContext(coroutineDispatcher) {
            context.datastore.edit { preferences ->
                val current = preferences[COMPLETED_TRIGGER_KEY] ?: emptySet()
                // `edit` applies this read-modify-write atomically, and adding a name that is
                // already present leaves the set unchanged.
                preferences[COMPLETED_TRIGGER_KEY] = current + triggerName
            }
        }
    }

    suspend fun clear() {
        withContext(coroutineDispatcher) {
            context.datastore.edit { preferences ->
                preferences.clear()
            }
        }
    }

    companion object {
        private val COMPLETED_TRIGGER_KEY = stringSetPreferencesKey("completed_trigger_key")
    }
}
