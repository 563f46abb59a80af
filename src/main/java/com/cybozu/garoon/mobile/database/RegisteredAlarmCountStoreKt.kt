@file:JvmName("RegisteredAlarmCountStoreKt")

package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/** アラーム登録済み数を保存するストアです。 */
internal val Context.registeredAlarmCountDataStore: DataStore<Preferences> by preferencesDataStore(
  name = "registered_alarm_count",
  corruptionHandler = ReplaceFileCorruptionHandler(
    produceNewData = { emptyPreferences() }
  ),
)
