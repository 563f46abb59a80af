/*
 * Stores the bulletin widget's last update time (as epoch milliseconds) and its cached notices (as
 * a JSON string) in one Preferences DataStore. Each value is exposed as a Flow that converts it
 * back on every emission. Both flows map the same data stream, so a write to either key can make
 * both of them emit.
 */
package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.cybozu.garoon.mobile.core.model.bulletin_widget.WidgetBulletinNotices
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

class BulletinWidgetLocalDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    companion object {
        /**
         * These names are the keys persisted on disk, so renaming one leaves earlier stored values
         * unread.
         */
        internal val updateTimeKey = longPreferencesKey("updateTime")
        internal val cacheKey = stringPreferencesKey("cache")
    }

    // Falls back to the current time when no update has been recorded yet.
    val updateTime: Flow<Instant> = context.bulletinWidgetDataStore.data.map { preferences ->
        preferences[updateTimeKey]?.let(Instant::fromEpochMilliseconds) ?: Clock.System.now()
    }

    // Emits null when nothing is cached or the cached JSON can't be decoded.
    val cached: Flow<WidgetBulletinNotices?> = context.bulletinWidgetDataStore.data.map { preferences ->
        preferences[cacheKey]?.let {
            // Any decoding failure, such as text written for a different shape of
            // WidgetBulletinNotices, yields null instead of failing the flow.
            try {
                Json.decodeFromString<WidgetBulletinNotices?>(it)
            } catch (_: Exception) {
                null
            }
        }
    }

    /**
     * The time is stored at millisecond precision, so the Instant that updateTime later reads back
     * drops anything finer.
     */
    suspend fun updateNow() {
        context.bulletinWidgetDataStore.edit { preferences ->
            preferences[updateTimeKey] = Clock.System.now().toEpochMilliseconds()
        }
    }

    suspend fun updateCache(notices: WidgetBulletinNotices) {
        context.bulletinWidgetDataStore.edit { preferences ->
            preferences[cacheKey] = Json.encodeToString(notices)
        }
    }

    /**
     * Removes both keys, so afterwards updateTime falls back to the current time and cached emits
     * null.
     */
    suspend fun clear() {
        context.bulletinWidgetDataStore.edit { preferences ->
            preferences.clear()
        }
    }
}

/**
 * A corrupted file is replaced with empty preferences, which gives readers the same defaults as
 * after clear.
 */
private val Context.bulletinWidgetDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "BulletinWidgetStore",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    ),
)
