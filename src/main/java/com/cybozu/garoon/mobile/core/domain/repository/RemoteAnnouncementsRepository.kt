/*
 * Streams remote announcements as a flow and offers suspend calls to consume one, with a neverShow
 * flag, and to clear.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.announcement.RemoteAnnouncement
import kotlinx.coroutines.flow.Flow

interface RemoteAnnouncementsRepository {
    fun getRemoteAnnouncements(): Flow<List<RemoteAnnouncement>>

    suspend fun consume(
        remoteAnnouncement: RemoteAnnouncement,
        neverShow: Boolean,
    )

    suspend fun clear()
}
