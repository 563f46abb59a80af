/*
 * Loads, page by page, the attendees of one event on one date who have one attendance status,
 * using the list offset as the Paging key. Each load asks the repository for loadSize attendees
 * starting at that offset and keeps only user members. Paging only moves forward. onLoaded runs
 * once after every load attempt, whether it succeeds, fails or is cancelled.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.util.concurrent.CancellationException

import kotlinx.datetime.LocalDate

class ScheduleEventAttendanceUsersPagingSource @AssistedInject constructor(
    @Assisted private val eventId: ScheduleEventId,
    @Assisted private val date: LocalDate,
    @Assisted private val status: AttendanceStatus,
    @Assisted private val onLoaded: () -> Unit,
    private val scheduleEventsRepository: ScheduleEventsRepository,
) : PagingSource<Int, ScheduleEventMember.User>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ScheduleEventMember.User> {
        return try {
            // The first load has no key, so it starts at offset 0.
            val offset = params.key ?: 0
            val result = scheduleEventsRepository.fetchAttendees(
                eventId = eventId,
                date = date,
                attendanceStatus = status,
                offset = offset,
                limit = params.loadSize,
            )
            val items = result.attendees.filterIsInstance<ScheduleEventMember.User>()
            // The next offset comes from the raw attendee list, not the filtered users, so a page
            // holding only non-user members still advances. Example: offset 20, loadSize 20,
            // hasNext true gives key 40; an empty list ends paging even when hasNext is true.
            val nextKey = when {
                !result.hasNext -> null
                result.attendees.isEmpty() -> null
                else -> offset + params.loadSize
            }

            LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = nextKey,
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not turned into a load error.
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        } finally {
            onLoaded()
        }
    }

    /**
     * Null makes a refresh restart from offset 0 instead of near the current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, ScheduleEventMember.User>): Int? = null
}
