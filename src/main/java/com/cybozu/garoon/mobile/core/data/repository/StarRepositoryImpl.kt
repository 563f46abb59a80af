/*
 * Sets or removes the star on a schedule event for a given date through the remote data source.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.StarRepository
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.network.star.StarRemoteDataSource
import kotlinx.datetime.LocalDate
import javax.inject.Inject

class StarRepositoryImpl @Inject constructor(
    private val starRemoteDataSource: StarRemoteDataSource,
) : StarRepository {
    override suspend fun starScheduleEvent(
        eventId: ScheduleEventId,
        date: LocalDate,
        starred: Boolean,
        requestToken: String,
    ): Boolean {
        val response =
            starRemoteDataSource.starScheduleEvent(
                eventId,
                date,
                starred,
                requestToken,
            )
        // The result is the starred state reported in the response rather than the requested
        // starred flag, so callers get the server's view.
        return response.isStarred
    }
}
