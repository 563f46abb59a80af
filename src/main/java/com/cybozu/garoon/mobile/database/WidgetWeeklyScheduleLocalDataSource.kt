/*
 * Stores a widget's weekly schedule as JSON, plus a last-update time, in one Preferences DataStore
 * file. Both public flows are derived from the same data stream, so any edit re-emits both values.
 * Writes run inside edit, which applies each change atomically. updateCache leaves the timestamp
 * alone, and updateNow records it separately.
 */
package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import com.cybozu.garoon.mobile.core.model.today_schedule_widget.WidgetWeeklySchedule
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

class WidgetWeeklyScheduleLocalDataSource @Inject constructor(
    @param:ApplicationContext private val context: Context
) {
    companion object {
        /**
         * Stored as epoch milliseconds. When this key is absent, updateTime emits the current time
         * instead, so an empty store reads as just updated.
         */
        private val updateTimeKey = longPreferencesKey(name = "updateTime")
        private val cacheKey = stringPreferencesKey(name = "cache")
    }

    /**
     * 最終更新時刻
     */
    val updateTime: Flow<Instant> =
        context.datastore.data.map { preferences ->
            preferences[updateTimeKey]?.let { Instant.fromEpochMilliseconds(it) } ?: Clock.System.now()
        }

    /**
     * 保存されているスケジュールデータ
     */
    val cached: Flow<WidgetWeeklySchedule?> =
        context.datastore.data.map { preferences ->
            preferences[cacheKey]?.let {
                // A decode failure yields null rather than failing the flow, so unreadable or
                // incompatible JSON reads the same as having no cache.
                try {
                    Json.decodeFromString<WidgetWeeklySchedule?>(it)
                } catch (_: Exception) {
                    null
                }
            }
        }

    /**
     * 最終更新時刻を更新する
     */
    suspend fun updateNow() {
        context.datastore.edit { preferences ->
            preferences[updateTimeKey] = Clock.System.now().toEpochMilliseconds()
        }
    }

    /**
     * スケジュールデータ保存
     */
    suspend fun updateCache(widgetWeeklySchedule: WidgetWeeklySchedule) {
        context.datastore.edit { preferences ->
            preferences[cacheKey] = Json.encodeToString(widgetWeeklySchedule)
        }
    }

    /**
     * 保存データ削除
     */
    suspend fun clear() {
        // Removes both keys, so afterwards cached emits null and updateTime emits the current
        // time.
        context.datastore.edit { preferences ->
            preferences.clear()
        }
    }
}

/**
 * A corrupt file is replaced with empty preferences, which reads as no cache and no stored
 * timestamp.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "WeeklyScheduleWidgetStore",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    ),
)
