/*
 * Keeps one optional point in time in a Preferences DataStore file and exposes it as a Flow of
 * Instant values, with suspend calls to write or clear it. Writes store the Instant as epoch
 * milliseconds under one long key, and reads turn that long back into an Instant, so any precision
 * below a millisecond is lost.
 */
package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * If the file cannot be read as preferences, it is replaced with empty preferences, so the flow
 * then emits null instead of failing.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "request_review_timing",
    corruptionHandler =
        ReplaceFileCorruptionHandler(
            produceNewData = {
                emptyPreferences()
            }
        )
)

class ReviewRequestTimingLocalDataSource @Inject constructor(
    @ApplicationContext
    private val context: Context,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher
) {
    companion object {
        private val REVIEW_REQUEST_TIMING_KEY = longPreferencesKey("review_request_timing_key")
    }

    // Stored as epoch milliseconds; null when not set
    val reviewRequestTiming: Flow<Instant?> =
        context.datastore.data.map { preferences ->
            val epochMillis = preferences[REVIEW_REQUEST_TIMING_KEY]
            // The mapping runs for each emission of the DataStore data, so a stored change shows
            // up here, and clear() makes it emit null.
            epochMillis?.let {
                Instant.fromEpochMilliseconds(epochMillis)
            }
        }

    suspend fun setReviewRequestTiming(reviewRequestTiming: Instant) {
        withContext(coroutineDispatcher) {
            context.datastore.edit { mutablePreferences ->
                mutablePreferences[REVIEW_REQUEST_TIMING_KEY] = reviewRequestTiming.toEpochMilliseconds()
            }
        }
    }

    suspend fun clear() {
        withContext(coroutineDispatcher) {
            context.datastore.edit {
                // This removes every key in the DataStore file, not only the timing key.
                it.clear()
            }
        }
    }
}
