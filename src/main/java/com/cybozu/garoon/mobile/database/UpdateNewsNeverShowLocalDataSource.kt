/*
 * Stores, in a Preferences DataStore, whether the user chose not to see the update news again. The
 * choice is saved as a version string, and the flag reads true only while that string equals the
 * one written here. Writes run on the injected IO dispatcher.
 */
package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

class UpdateNewsNeverShowLocalDataSource
  @Inject
  constructor(
    @ApplicationContext private val context: Context,
    @Dispatcher(garoonDispatcher = GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
  ) {
    // A missing key reads as null, so this stays false until doNotShowAgain runs. Any other stored
    // version also reads false.
    val neverShow: Flow<Boolean> = context.datastore.data.map { it[NEVER_SHOW_VERSION_KEY] == "5.5" }

    suspend fun doNotShowAgain(): Unit = withContext(coroutineDispatcher) {
      context.datastore.edit { it[NEVER_SHOW_VERSION_KEY] = "5.5" }
    }

    suspend fun clear(): Unit = withContext(coroutineDispatcher) {
      // Removes every key in this DataStore file, not just the never-show key.
      context.datastore.edit { it.clear() }
    }

    companion object {
      private val NEVER_SHOW_VERSION_KEY = stringPreferencesKey("never_show_version_key")
    }
  }

/**
 * A corrupt file is replaced with empty preferences, so neverShow reads false afterwards.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "update_news_state",
    corruptionHandler = ReplaceFileCorruptionHandler {
        emptyPreferences()
    }
)
