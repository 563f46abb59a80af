/*
 * Resolves the time zone the app should use, choosing between the device zone and the login user's
 * Garoon profile zone according to a locally stored configuration. getFlow follows the stored
 * configuration through flatMapLatest, so each new configuration value switches to the matching
 * source and cancels the previous one. The Garoon zone is read from the local cache when allowed;
 * otherwise it is fetched remotely and written back to that cache.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.TimeZoneRepository
import com.cybozu.garoon.mobile.core.model.config.TimeZoneConfiguration
import com.cybozu.garoon.mobile.core.network.auth.AuthContextRemoteDataSource
import com.cybozu.garoon.mobile.core.network.auth.toAuthContext
import com.cybozu.garoon.mobile.core.network.user.UserRemoteDataSource
import com.cybozu.garoon.mobile.database.TimeZoneLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.TimeZone

class TimeZoneRepositoryImpl @Inject constructor(
    private val authContextRemoteDataSource: AuthContextRemoteDataSource,
    private val timeZoneLocalDataSource: TimeZoneLocalDataSource,
    private val userRemoteDataSource: UserRemoteDataSource,
) : TimeZoneRepository {
    override val timeZoneConfiguration = timeZoneLocalDataSource.timeZoneConfiguration

    override fun getFlow(useCache: Boolean): Flow<TimeZone> =
        timeZoneLocalDataSource.timeZoneConfiguration.flatMapLatest { configuration ->
            when (configuration) {
                // Emits the system zone once for each configuration value, so a later system
                // change shows up only when the configuration flow emits again.
                TimeZoneConfiguration.Device -> flow { emit(timeZoneLocalDataSource.systemTimeZone) }
                TimeZoneConfiguration.Garoon -> getGaroonTimeZone(useCache)
            }
        }

    override val deviceTimeZone: TimeZone
        get() = timeZoneLocalDataSource.systemTimeZone

    override fun getGaroonTimeZone(useCache: Boolean): Flow<TimeZone> {
        return if (useCache) {
            // Falls back to the server when no time zone is cached yet.
            timeZoneLocalDataSource.garoonTimeZone.map { localTimeZone ->
                localTimeZone ?: fetchGaroonTimeZone()
            }
        } else {
            // Without the cache, every collection makes both remote calls and overwrites the
            // cached zone.
            flow { emit(fetchGaroonTimeZone()) }
        }
    }

    // Loads the login user's time zone from the profile and caches it locally.
    private suspend fun fetchGaroonTimeZone(): TimeZone {
        // The auth context must be fetched first because its login user id is the key for the
        // profile lookup.
        val userId = authContextRemoteDataSource.fetchAuthContext().toAuthContext().loginUser.userId
        val timeZone = userRemoteDataSource.getProfile(userId.value).timezone
        // TimeZone.of throws for an identifier kotlinx-datetime does not recognise, so nothing
        // gets cached in that case.
        val garoonTz = TimeZone.of(timeZone.value)
        timeZoneLocalDataSource.setGaroonTimeZone(garoonTz)
        return garoonTz
    }

    override suspend fun set(configuration: TimeZoneConfiguration) =
        timeZoneLocalDataSource.setTimeZoneConfiguration(configuration)

    override fun setCurrentSystemDefault(timeZone: TimeZone) {
        timeZoneLocalDataSource.setCurrentSystemDefault(timeZone)
    }

    override suspend fun clear() {
        timeZoneLocalDataSource.clear()
    }
}
