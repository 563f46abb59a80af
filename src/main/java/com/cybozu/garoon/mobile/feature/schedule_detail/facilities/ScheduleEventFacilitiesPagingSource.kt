/*
 * Pages forward through an event's facilities from the repository, using integer offsets as keys.
 * Each successful load passes the reported total to one callback, and every attempt calls the
 * other callback when it ends. Failures become error results, but cancellation is thrown on.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.facilities

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventFacility
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.util.concurrent.CancellationException

class ScheduleEventFacilitiesPagingSource @AssistedInject constructor(
    @Assisted private val eventId: ScheduleEventId,
    @Assisted private val onLoaded: () -> Unit,
    @Assisted private val onTotalLoaded: (Int) -> Unit,
    private val scheduleEventsRepository: ScheduleEventsRepository,
) : PagingSource<Int, ScheduleEventFacility>() {

    override suspend fun load(
        params: LoadParams<Int>,
    ): LoadResult<Int, ScheduleEventFacility> {
        // The first load has no key, so it starts at 0; with a load size of 20, later keys are 20,
        // 40 and so on.
        val offset = params.key ?: 0

        try {
            val page = scheduleEventsRepository.fetchFacilities(
                eventId,
                offset,
                params.loadSize,
            )
            onTotalLoaded(page.total)
            return LoadResult.Page(
                data = page.facilities,
                prevKey = null,
                nextKey = if (!page.hasNext || page.facilities.isEmpty()) {
                    // Paging stops when the repository says there is no next page or returns an
                    // empty one.
                    null
                } else {
                    offset + params.loadSize
                },
            )
        } catch (e: CancellationException) {
            // Rethrown so the coroutine is cancelled instead of showing as an error page.
            throw e
        } catch (e: Exception) {
            return LoadResult.Error(e)
        } finally {
            // Runs after success, error and cancellation alike.
            onLoaded()
        }
    }

    /**
     * Null makes every refresh restart from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ScheduleEventFacility>): Int? = null
}
