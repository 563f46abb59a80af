/*
 * Stores whether the alarm permission confirmation has been given as a single boolean in a
 * Preferences DataStore, and exposes it as a flow of Confirmed or Unconfirmed. Writes switch to
 * the injected IO dispatcher. Reads come from the DataStore data flow, which emits again after
 * each edit. A missing key reads as Unconfirmed, whether it was never set, was cleared, or was
 * lost when a corrupt file was replaced.
 */
package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.schedule.AlarmPermissionConfirmationState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The file name is the on-disk identity, so renaming it orphans any stored flag.
 */
private const val DATA_STORE_FILE_NAME = "alarm_permission_state_flag"

/**
 * A corrupt file is replaced with empty preferences instead of failing reads, which resets the
 * state to Unconfirmed.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = DATA_STORE_FILE_NAME,
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    ),
)

class AlarmPermissionConfirmationStateLocalDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    val alarmPermissionConfirmationState: Flow<AlarmPermissionConfirmationState> =
        context.datastore.data.map { preferences ->
            when (preferences[IS_CONFIRMED_KEY]) {
                true -> AlarmPermissionConfirmationState.Confirmed
                else -> AlarmPermissionConfirmationState.Unconfirmed
            }
        }

    // Calling this again after the flag is already true leaves the stored state unchanged.
    suspend fun confirmed() {
        withContext(coroutineDispatcher) {
            context.datastore.edit { preferences ->
                preferences[IS_CONFIRMED_KEY] = true
            }
        }
    }

    // Clearing removes every key in this DataStore, not just the flag.
    suspend fun clear() {
        withContext(coroutineDispatcher) {
            context.datastore.edit { preferences ->
                preferences.clear()
            }
        }
    }

    companion object {
        /**
         * The key string is part of the stored format.
         */
        private val IS_CONFIRMED_KEY = booleanPreferencesKey("is_confirmed_key")
    }
}
