/*
 * Tracks which remote announcement ids should be hidden. Ids consumed in this process are kept in
 * memory, and ids the user chooses never to see again are also saved to a Preferences DataStore.
 * The public shown flow re-emits the union of both whenever either changes, and consume and clear
 * run on the injected IO dispatcher.
 */
package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.announcement.RemoteAnnouncement
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Remember what remote announcements has been shown, what user has decided to never show again
 */
@Singleton
class RemoteAnnouncementsLocalDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher
) {
    companion object {
        private val NEVER_SHOW_ID_KEY = stringSetPreferencesKey("never_show_id_key")
    }

    /**
     * Held only in memory, so these ids are forgotten when the process ends; only never-show ids
     * survive a restart.
     */
    private val _shown = MutableStateFlow<Set<String>>(emptySet())
    private val neverShow: Flow<Set<String>> =
        context.datastore.data.map {
            it[NEVER_SHOW_ID_KEY] ?: emptySet()
        }
    /**
     * Emits once both sources have produced a value; an id found in both appears once, since the
     * result is a set union.
     */
    val shown: Flow<Set<String>> = combine(
        _shown,
        neverShow
    ) { shown, neverShow ->
        shown + neverShow
    }

    suspend fun consume(
        remoteAnnouncement: RemoteAnnouncement,
        neverShow: Boolean
    ) = withContext(coroutineDispatcher) {
        // Every consumed id is hidden for the session, whether or not it is also persisted below;
        // adding an id twice changes nothing.
        _shown.update { it + remoteAnnouncement.id }
        if (neverShow) {
            doNotShowAgain(remoteAnnouncement)
        }
    }

    suspend fun clear() = withContext(coroutineDispatcher) {
        // Wipes every key in this DataStore file, not just the never-show set, before the
        // in-memory set is emptied.
        context.datastore.edit {
            it.clear()
        }
        _shown.value = emptySet()
    }

    private suspend fun doNotShowAgain(remoteAnnouncement: RemoteAnnouncement): Unit =
        withContext(coroutineDispatcher) {
            context.datastore.edit {
                // Reading and writing inside one edit block makes this a single transaction, so
                // concurrent calls do not drop each other's ids.
                val set = it[NEVER_SHOW_ID_KEY] ?: emptySet()
                it[NEVER_SHOW_ID_KEY] = set + remoteAnnouncement.id
            }
        }
}

/**
 * A corrupt file is replaced with empty preferences, so after corruption no announcement is
 * remembered as never-show.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "never_show_remote_announcements",
    corruptionHandler =
        ReplaceFileCorruptionHandler(
            produceNewData = {
                emptyPreferences()
            }
        )
)
