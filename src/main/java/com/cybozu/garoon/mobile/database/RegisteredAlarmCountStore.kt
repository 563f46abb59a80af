package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** 登録済みのアラーム数を保存しておくストアです。 */
class RegisteredAlarmCountStore
/**
 * Hilt supplies the application Context, so every instance reads and writes the one DataStore that
 * the Context extension at the bottom declares.
 */
@Inject
constructor(@ApplicationContext private val context: Context) {
  companion object {
    private val REGISTERED_ALARM_COUNT_KEY = intPreferencesKey("registered_alarm_count_key")
  }

  // Emits 0 if the key was never written or was removed by clear(). A corrupt file is replaced
  // with empty preferences, which also gives 0.
  val registeredAlarmCount: Flow<Int> =
    context.registeredAlarmCountDataStore.data.map { preferences -> preferences[REGISTERED_ALARM_COUNT_KEY] ?: 0 }

  suspend fun registryAlarmCount(count: Int) {
    // Overwrites any earlier count and suspends until the edit is saved. After that,
    // registeredAlarmCount emits the new value.
    context.registeredAlarmCountDataStore.edit { preferences -> preferences[REGISTERED_ALARM_COUNT_KEY] = count }
  }

  suspend fun clear() {
    // Removes every key in this DataStore, not only the count key.
    context.registeredAlarmCountDataStore.edit { preferences -> preferences.clear() }
  }
}

/** アラーム登録済み数を保存するストアです。 */
internal val Context.registeredAlarmCountDataStore: DataStore<Preferences> by preferencesDataStore(
  name = "registered_alarm_count",
  corruptionHandler = ReplaceFileCorruptionHandler(
    produceNewData = { emptyPreferences() }
  ),
)
