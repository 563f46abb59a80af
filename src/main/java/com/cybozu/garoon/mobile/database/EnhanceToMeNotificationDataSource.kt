/*
 * Keeps a single boolean setting in its own Preferences DataStore. It is read as a Flow that
 * defaults to true whenever no value is stored. Both writers switch to the injected IO dispatcher
 * before editing, and each returns once its edit has been applied.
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
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Replacing a corrupted file with empty preferences makes enabled read as the default true.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "enhance_to_me_notification",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() }
    )
)

class EnhanceToMeNotificationDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
    @Dispatcher(garoonDispatcher = GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher
) {

    // A missing key, as on first use or after clear, reads as enabled.
    val enabled: Flow<Boolean> = context.datastore.data.map {
        it[ENABLED_KEY] ?: ENABLED_DEFAULT_VALUE
    }

    suspend fun setEnabled(enabled: Boolean): Unit = withContext(coroutineDispatcher) {
        context.datastore.edit {
            it[ENABLED_KEY] = enabled
        }
    }

    // This resets the setting rather than turning it off, because with the key gone, enabled reads
    // as true again.
    suspend fun clear(): Unit = withContext(coroutineDispatcher) {
        context.datastore.edit {
            it.clear()
        }
    }

    companion object {
        /**
         * The key's name is what gets stored on disk, so changing it would leave saved values
         * unread and enabled back at true.
         */
        private val ENABLED_KEY = booleanPreferencesKey("enabled_key")
        private const val ENABLED_DEFAULT_VALUE = true
    }
}
