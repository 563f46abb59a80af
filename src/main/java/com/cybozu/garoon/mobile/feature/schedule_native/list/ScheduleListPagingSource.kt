/*
 * Serves schedule days to Paging one range at a time, keyed by day offsets from limitStartDate. A
 * load turns its key and load size into a start day and a day count, fetches that term through the
 * use case, and returns the days sorted by date. Its keys and placeholder counts stop at
 * limitEndDate. An unavailable result and a thrown exception both become load errors.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.list

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cybozu.garoon.mobile.core.domain.usecase.FetchScheduleWithTermUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.WeeklyScheduleEventsAvailability
import com.cybozu.garoon.mobile.core.model.schedule.DailyEvents
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.IOException
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.plus

/**
 * Only the use case is injected; the other arguments come through ScheduleListPagingSourceFactory,
 * and the callback receives the shared-events restriction flag of each successful page.
 */
class ScheduleListPagingSource @AssistedInject constructor(
    @Assisted private val timeZone: TimeZone,
    @Assisted("baseDate") private val baseDate: LocalDate,
    @Assisted("limitStartDate") private val limitStartDate: LocalDate,
    @Assisted("limitEndDate") private val limitEndDate: LocalDate,
    @Assisted private val onSharedEventsRestrict: (Boolean) -> Unit,
    private val fetchScheduleWithTermUseCase: FetchScheduleWithTermUseCase,
) : PagingSource<Int, DailyEvents>() {

    /**
     * Day offsets from limitStartDate; limitEndIndex bounds nextKey and itemsAfter.
     */
    private val baseDateIndex: Int = limitStartDate.daysUntil(baseDate)
    private val limitEndIndex: Int = limitStartDate.daysUntil(limitEndDate)

    /**
     * Lets Paging drop loaded pages and reload from getRefreshKey after a scroll past the Pager's
     * jumpThreshold, with placeholders filling the gap.
     */
    override val jumpingSupported: Boolean
        get() = true

    /**
     * Restarts half a page before the anchor so it sits mid-page, e.g. anchor 50 with pageSize 30
     * gives key 35; with no anchor it uses baseDateIndex, clamped at 0.
     */
    override fun getRefreshKey(state: PagingState<Int, DailyEvents>): Int? {
        return (
            state.anchorPosition?.minus(state.config.pageSize / 2)
                ?: baseDateIndex
            ).coerceAtLeast(0)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DailyEvents> {
        val key = params.key ?: baseDateIndex
        // A prepend key is the exclusive end of the range, so the start steps back by loadSize but
        // not past day 0: key 10 with loadSize 30 gives start 0 and size 10. Append and refresh
        // start at the key.
        val (startIndex, size) = if (params is LoadParams.Prepend) {
            val prevKey: Int = (key - params.loadSize).coerceAtLeast(0)
            prevKey to (key - prevKey)
        } else {
            key to params.loadSize
        }
        return try {
            val result = fetchScheduleWithTermUseCase.invoke(
                limitStartDate.plus(startIndex, DateTimeUnit.DAY),
                timeZone,
                size,
            )
            // Any other availability result carries no events and becomes an error page.
            if (result is WeeklyScheduleEventsAvailability.Available) {
                val nextKey = startIndex + size
                onSharedEventsRestrict(
                    result.isSharedEventsRestricted,
                )
                // prevKey is startIndex because a prepend counts back from it, e.g. startIndex
                // 100, size 30, limitEndIndex 365 gives nextKey 130, itemsBefore 100, itemsAfter
                // 235.
                LoadResult.Page(
                    data = result.events.values.toList().sortedBy { it.date },
                    prevKey = if (startIndex == 0) null else startIndex,
                    nextKey = if (nextKey >= limitEndIndex) null else nextKey,
                    itemsBefore = startIndex,
                    itemsAfter = if (nextKey >= limitEndIndex) 0 else limitEndIndex - startIndex - size,
                )
            } else {
                LoadResult.Error(IOException("Unavailable Schedule"))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
