/*
 * Keeps a per-badge "confirmed" flag as a boolean in a Preferences DataStore tied to the context.
 * Reads come back as a Flow, where a missing key counts as false. Writes set, remove or wipe keys
 * on the injected IO dispatcher. Every method finds its key through getKey, so a new BadgeType
 * needs its own branch there.
 */
package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.domain.model.BadgeType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

class BadgeLocalDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    /**
     * Emits again on each change to the store; an absent key, as after clear, reads as false.
     */
    fun observeBadgeConfirmed(badgeType: BadgeType): Flow<Boolean> {
        return context.badgeDatastore.data.map { preferences ->
            preferences[getKey(badgeType)] ?: false
        }
    }

    suspend fun setBadgeConfirmed(badgeType: BadgeType) {
        withContext(coroutineDispatcher) {
            context.badgeDatastore.edit { preferences ->
                preferences[getKey(badgeType)] = true
            }
        }
    }

    /**
     * Removing the key rather than writing false still makes observers see false, through the
     * default above.
     */
    suspend fun clear(badgeType: BadgeType) {
        withContext(coroutineDispatcher) {
            context.badgeDatastore.edit { preferences ->
                preferences.remove(getKey(badgeType))
            }
        }
    }

    /**
     * Drops every key in this store, so all badge types read false afterwards.
     */
    suspend fun clearAll() {
        withContext(coroutineDispatcher) {
            context.badgeDatastore.edit { preferences ->
                preferences.clear()
            }
        }
    }

    private fun getKey(badgeType: BadgeType): Preferences.Key<Boolean> {
        return when (badgeType) {
            BadgeType.NOTIFICATION_BROWSER_READ_UNREAD ->
                booleanPreferencesKey("notification_browser_read_unread")
        }
    }
}

/**
 * A corrupted file is replaced with empty preferences, so every badge reads unconfirmed instead of
 * reads failing.
 */
private val Context.badgeDatastore: DataStore<Preferences> by preferencesDataStore(
    name = "feature_checked",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() }
    )
)
