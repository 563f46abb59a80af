/*
 * Joins the remote announcement list with the ids recorded locally as shown and emits only those
 * not yet shown, while consume and clear change local storage only.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.RemoteAnnouncementsRepository
import com.cybozu.garoon.mobile.core.model.announcement.RemoteAnnouncement
import com.cybozu.garoon.mobile.core.network.remote_config.RemoteAnnouncementsRemoteDataSource
import com.cybozu.garoon.mobile.database.RemoteAnnouncementsLocalDataSource

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * combine emits nothing until both sources have emitted once, then emits again whenever either one
 * does; for example, remote [a, b, c] with shown {b} yields [a, c].
 */
class RemoteAnnouncementsRepositoryImpl @Inject constructor(
    private val remoteDataSource: RemoteAnnouncementsRemoteDataSource,
    private val localDataSource: RemoteAnnouncementsLocalDataSource
) : RemoteAnnouncementsRepository {

    // Drops announcements whose id is already recorded as shown locally.
    override fun getRemoteAnnouncements(): Flow<List<RemoteAnnouncement>> =
        combine(
            remoteDataSource.remoteAnnouncements,
            localDataSource.shown
        ) { remoteAnnouncements, shown ->
            remoteAnnouncements.filter { remoteAnnouncement ->
                !shown.contains(remoteAnnouncement.id)
            }
        }

    /**
     * neverShow is passed through as given; this class does not read it.
     */
    override suspend fun consume(remoteAnnouncement: RemoteAnnouncement, neverShow: Boolean) {
        localDataSource.consume(remoteAnnouncement, neverShow)
    }

    /**
     * Only local records are cleared; the remote list is untouched.
     */
    override suspend fun clear() {
        localDataSource.clear()
    }
}
