/*
 * Keeps the user's chosen home-screen applications in a Preferences DataStore as one JSON string
 * and exposes them as flows. Reads decode that string, or fall back to a fixed default list when
 * the key is absent. The hidden list is worked out as a fixed catalogue minus whatever is visible.
 * Writes replace the whole list, and clearing removes the key so the defaults return. Both writes
 * switch to the injected IO dispatcher and go through one DataStore shared by a Context extension,
 * whose migration runs before the first read.
 */
package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.application.AvailableApplication.Code
import com.cybozu.garoon.mobile.core.model.home.HomeApplication
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class HomeApplicationLocalDatasource @Inject constructor(
    @ApplicationContext private val context: Context,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Only a missing key falls back to the defaults, so a stored empty list stays empty and the
     * user sees no applications.
     */
    val visibleApplications: Flow<List<HomeApplication>> = context.datastore.data.map { preferences ->
        preferences[VISIBLE_APPLICATIONS]?.let { data ->
            Json.decodeFromString<List<HomeApplication>>(data)
        } ?: DEFAULT_HOME_APPLICATIONS
    }

    /**
     * Becomes true once set has written any list, even one equal to the defaults, and false again
     * after clear removes the key.
     */
    val isChanged: Flow<Boolean> = context.datastore.data.map { preferences ->
        preferences[VISIBLE_APPLICATIONS] != null
    }

    val invisibleApplications: Flow<List<HomeApplication>> = visibleApplications.map {
        // Keeps catalogue order, not display order. With the ten defaults visible, the result is
        // the eight extra entries, Cabinet through Link.
        ALL_HOME_APPLICATIONS.filter { application -> !it.contains(application) }
    }

    /**
     * Overwrites the stored list as a whole, so the order passed in becomes the display order read
     * back by visibleApplications.
     */
    suspend fun set(visibleApplications: List<HomeApplication>) {
        // Moves the write onto the IO dispatcher, so callers may suspend from any context.
        withContext(coroutineDispatcher) {
            context.datastore.edit {
                it[VISIBLE_APPLICATIONS] = Json.encodeToString(visibleApplications)
            }
        }
    }

    suspend fun clear() {
        withContext(coroutineDispatcher) {
            context.datastore.edit {
                // Removing the key, instead of writing the default list, turns isChanged back to
                // false. It also means later edits to DEFAULT_HOME_APPLICATIONS reach users who
                // have reset.
                it.remove(VISIBLE_APPLICATIONS)
            }
        }
    }

    companion object {
        /**
         * Display order for anyone who has never saved a list. Changing it changes the home screen
         * only for users without a stored value.
         */
        internal val DEFAULT_HOME_APPLICATIONS: List<HomeApplication> = listOf(
            HomeApplication.MobileView(Code.Schedule, "/g/schedule/mobile/index.csp"),
            HomeApplication.MobileView(Code.Mail, "/g/mail/mobile/index.csp"),
            HomeApplication.MobileView(Code.Message, "/g/message/mobile/index.csp"),
            HomeApplication.MobileView(Code.Space, "/g/space/mobile/index.csp"),
            HomeApplication.Bulletin,
            HomeApplication.ScheduleConfirm,
            HomeApplication.MobileView(
                Code.Workflow,
                "/g/m.csp#/notification?module_id=grn.workflow",
            ),
            HomeApplication.MobileView(
                Code.Report,
                "/g/m.csp#/notification?module_id=grn.report",
            ),
            HomeApplication.PCView("/g/index.csp"),
            HomeApplication.ScheduleNative,
        )

        /**
         * Starts with every default entry, so a default the user hides shows up in
         * invisibleApplications and can be added back.
         */
        private val ALL_HOME_APPLICATIONS: List<HomeApplication> =
            DEFAULT_HOME_APPLICATIONS + listOf(
                HomeApplication.MobileView(Code.Cabinet, "/g/cabinet/index.csp"),
                HomeApplication.MobileView(Code.Memo, "/g/memo/index.csp"),
                HomeApplication.MobileView(Code.PhoneMessage, "/g/phonemessage/index.csp"),
                HomeApplication.MobileView(Code.TimeCard, "/g/timecard/index.csp"),
                HomeApplication.MobileView(Code.Todo, "/g/todo/index.csp"),
                HomeApplication.MobileView(Code.Address, "/g/address/index.csp"),
                HomeApplication.MobileView(Code.Star, "/g/star/index.csp"),
                HomeApplication.MobileView(Code.Link, "/g/link/index.csp"),
            )
    }
}

/**
 * The visible applications as a JSON list, in display order.
 */
internal val VISIBLE_APPLICATIONS = stringPreferencesKey("visible_applications_key")

/**
 * Version of the stored list; AddScheduleNativeMigration raises it from 0 to 1.
 */
internal val SCHEMA_VERSION = intPreferencesKey("schema_version_key")

/**
 * A corrupt file is replaced with empty preferences, so the default applications are shown again.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "home_applications",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    ),
    produceMigrations = { listOf(AddScheduleNativeMigration) },
)
