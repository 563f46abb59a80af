/*
 * Pages through an event's attendees for one date, using integer offsets as keys. Each load
 * fetches loadSize attendees starting at the key, reports the server total and completion through
 * callbacks, and returns a page that only pages forward. The assisted factory supplies the event,
 * date and callbacks, and injection supplies the repository.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendees

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.util.concurrent.CancellationException

import kotlinx.datetime.LocalDate

class ScheduleEventAttendeesPagingSource
    @AssistedInject
    constructor(
        @Assisted private val eventId: ScheduleEventId,
        @Assisted private val date: LocalDate,
        @Assisted private val onLoaded: () -> Unit,
        @Assisted private val onTotalLoaded: (Int) -> Unit,
        private val scheduleEventsRepository: ScheduleEventsRepository,
    ) : PagingSource<Int, ScheduleEventMember.Attendee>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ScheduleEventMember.Attendee> =
            try {
                // A null key means the first load, so it starts at offset 0.
                val start = params.key ?: 0
                val response =
                    scheduleEventsRepository.fetchAttendees(
                        eventId,
                        date,
                        null,
                        start,
                        params.loadSize,
                    )
                // Called on every successful fetch before the page is built, so the total is
                // reported even when the page is empty.
                onTotalLoaded(response.total)

                LoadResult.Page(
                    data = response.attendees,
                    prevKey = null,
                    nextKey =
                        if (response.hasNext && response.attendees.isNotEmpty()) {
                            // The next key is an offset, so start 0 with loadSize 20 gives 20. An
                            // empty page ends paging even if hasNext is true.
                            start + params.loadSize
                        } else {
                            null
                        },
                )
            } catch (error: CancellationException) {
                // Rethrown so that coroutine cancellation propagates instead of being reported as
                // a load error.
                throw error
            } catch (error: Exception) {
                LoadResult.Error(error)
            } finally {
                // Runs after success, error and cancellation alike.
                onLoaded()
            }

        // A null key makes every refresh start again from offset 0.
        override fun getRefreshKey(state: PagingState<Int, ScheduleEventMember.Attendee>): Int? = null
    }
