/*
 * A one-time DataStore migration that appends ScheduleNative to the stored JSON list of visible
 * home applications and then marks the schema as version 1. shouldMigrate treats a missing version
 * as 0, so the migration runs only for data not yet stamped with a version.
 */
package com.cybozu.garoon.mobile.database

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import com.cybozu.garoon.mobile.core.model.home.HomeApplication
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * This migration adds ScheduleNative to the [HomeApplication] list.
 */
internal object AddScheduleNativeMigration : DataMigration<Preferences> {

    override suspend fun shouldMigrate(currentData: Preferences): Boolean {
        val version = currentData[SCHEMA_VERSION] ?: 0
        return version == 0
    }

    override suspend fun migrate(currentData: Preferences): Preferences {
        val data = currentData[VISIBLE_APPLICATIONS]
            ?.let {
                val currentList = Json.decodeFromString<ArrayList<HomeApplication>>(it)
                // Add scheduleNative at the end of list
                val newList = currentList + HomeApplication.ScheduleNative
                Json.encodeToString(newList)
            }

        return currentData.toMutablePreferences().apply {
            if (data != null) {
                this[VISIBLE_APPLICATIONS] = data
            }
            // The version is set even when no list was stored, so shouldMigrate returns false next
            // time and ScheduleNative is never appended twice.
            this[SCHEMA_VERSION] = 1
        }
    }

    override suspend fun cleanUp() {}
}
