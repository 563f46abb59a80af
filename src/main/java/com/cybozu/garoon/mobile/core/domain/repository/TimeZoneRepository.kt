/*
 * Declares access to time zones, mostly as Flows, with a useCache flag on the two Flow getters,
 * plus a stored TimeZoneConfiguration that can be set, observed and cleared.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.config.TimeZoneConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.TimeZone

interface TimeZoneRepository {
    fun getGaroonTimeZone(useCache: Boolean): Flow<TimeZone>

    /**
     * A plain property, read without suspending or collecting, unlike the Flow-based getters.
     */
    val deviceTimeZone: TimeZone

    fun getFlow(useCache: Boolean): Flow<TimeZone>

    suspend fun set(configuration: TimeZoneConfiguration)

    val timeZoneConfiguration: Flow<TimeZoneConfiguration>

    /**
     * Sets the most recently obtained system default time zone.
     */
    fun setCurrentSystemDefault(timeZone: TimeZone)

    suspend fun clear()
}
