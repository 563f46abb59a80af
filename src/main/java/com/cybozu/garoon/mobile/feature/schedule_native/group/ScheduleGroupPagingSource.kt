/*
 * Loads one day's schedule events for a set of targets as pages of (target, DailyEvents) pairs,
 * keyed by absolute item offsets. load turns the Paging params into an offset and a limit, then
 * branches on the selected group. Group and event selections let the server slice the targets
 * through loadServerPagedTargets. Search results are sliced locally from the in-memory target
 * list, and events are then fetched for just that slice. With no selection the result is an empty
 * page. Each fetch first obtains a request token, and results are mapped through the private
 * toDailyEvents extensions.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.model.schedule.DailyEvents
import com.cybozu.garoon.mobile.core.model.schedule.GroupEventResult
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleGroupEvents
import com.cybozu.garoon.mobile.core.model.schedule.atEndOfDayIn
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

/**
 * グループスケジュールのデータソース。
 *
 * [SelectableGroup] の種類に応じてデータソースを使い分ける:
 * - [SelectableGroup.Group]: サーバーサイドのページネーション（offset/limit）で必要な分だけ取得
 * - [SelectableGroup.EventTargets]: サーバーサイドのページネーション（offset/limit）で必要な分だけ取得
 * - [SelectableGroup.SearchResult]: 全件からページングスライスする
 * - null: 空リスト
 */
class ScheduleGroupPagingSource @AssistedInject constructor(
    @Assisted private val timeZone: TimeZone,
    @Assisted private val date: LocalDate,
    @Assisted private val selectableGroup: SelectableGroup?,
    private val authContextRepository: AuthContextRepository,
    private val scheduleEventsRepository: ScheduleEventsRepository
) : PagingSource<Int, Pair<ScheduleEventTarget, DailyEvents>>() {

    /**
     * Centres the refresh on the last anchor: anchor 25 with pageSize 20 gives key 15, and anchor
     * 5 is clamped to 0; with no anchor, null makes load start at offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Pair<ScheduleEventTarget, DailyEvents>>): Int? {
        val anchorPosition = state.anchorPosition
        return if (anchorPosition != null) {
            maxOf(0, anchorPosition - (state.config.pageSize / 2))
        } else {
            null
        }
    }

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, Pair<ScheduleEventTarget, DailyEvents>> {
        // Keys are absolute item offsets; the initial load carries no key and starts from the
        // first target.
        val offset = params.key ?: 0
        // For a prepend the key is the start of the already-loaded page, so only the gap before it
        // is requested: key 10 with loadSize 30 clamps the start to 0 and the limit to 10, so no
        // items overlap.
        val limit = when (params) {
            is LoadParams.Refresh -> params.loadSize
            is LoadParams.Append -> params.loadSize
            is LoadParams.Prepend -> {
                val newOffset = maxOf(0, offset - params.loadSize)
                offset - newOffset
            }
        }
        // Uses the same clamped start as the prepend limit above; refresh and append begin at the
        // key itself.
        val actualOffset = when (params) {
            is LoadParams.Prepend -> maxOf(0, offset - params.loadSize)
            else -> offset
        }

        return when (val group = selectableGroup) {
            is SelectableGroup.Group -> {
                // The server applies this offset and limit, so only this page's targets come back,
                // each with its events for the whole day.
                loadServerPagedTargets(
                    actualOffset,
                    limit
                ) { token ->
                    scheduleEventsRepository.fetchGroupEvents(
                        group = group.mySelectGroup,
                        timeZone = timeZone,
                        rangeStart = date.atStartOfDayIn(timeZone),
                        rangeEnd = date.atEndOfDayIn(timeZone),
                        requestToken = token,
                        limit = limit,
                        offset = actualOffset,
                        maxEventsPerTarget = 100
                    )
                }
            }

            is SelectableGroup.EventTargets -> {
                loadServerPagedTargets(
                    actualOffset,
                    limit
                ) { token ->
                    scheduleEventsRepository.fetchGroupEvents(
                        eventId = group.eventId,
                        timeZone = timeZone,
                        rangeStart = date.atStartOfDayIn(timeZone),
                        rangeEnd = date.atEndOfDayIn(timeZone),
                        requestToken = token,
                        limit = limit,
                        offset = actualOffset,
                        maxEventsPerTarget = 100
                    )
                }
            }

            is SelectableGroup.SearchResult -> {
                try {
                    // Past the end, drop yields an empty list and take stops short: with 45
                    // targets, offset 40 and limit 20 give 5 targets, and 40 + 5 < 45 is false, so
                    // there is no next page.
                    val targets = group.targets.drop(actualOffset).take(limit)
                    val hasNext = actualOffset + targets.size < group.targets.size
                    // The token is fetched inside the try, so a token failure becomes an error
                    // page just like a fetch failure.
                    val token = authContextRepository.getRequestToken()
                    val events = scheduleEventsRepository.fetchGroupEvents(
                        targets = targets,
                        timeZone = timeZone,
                        rangeStart = date.atStartOfDayIn(timeZone),
                        rangeEnd = date.atEndOfDayIn(timeZone),
                        requestToken = token,
                        maxEventsPerTarget = 100
                    )
                    // Unlike the server branch, nextKey advances by the real slice size rather
                    // than by limit.
                    LoadResult.Page(
                        data = events.results.toDailyEvents(date),
                        prevKey = if (actualOffset == 0) null else actualOffset,
                        nextKey = if (hasNext) actualOffset + targets.size else null,
                        itemsBefore = actualOffset
                    )
                } catch (e: CancellationException) {
                    // Rethrown so that coroutine cancellation propagates instead of being reported
                    // as a load error.
                    throw e
                } catch (e: Exception) {
                    LoadResult.Error(e)
                }
            }

            null -> {
                // No selection: the page has no keys, so paging stops in both directions.
                LoadResult.Page(emptyList(), null, null, actualOffset)
            }
        }
    }

    /**
     * Shared by the server-paged branches: it gets a token, hands it to the caller's fetch, which
     * already captures this offset and limit, and builds the page. nextKey is offset + limit
     * whenever the server reports hasNext, even if fewer results arrived.
     */
    private suspend fun loadServerPagedTargets(
        actualOffset: Int,
        limit: Int,
        fetchEvents: suspend (String) -> ScheduleGroupEvents
    ): LoadResult<Int, Pair<ScheduleEventTarget, DailyEvents>> {
        return try {
            val token = authContextRepository.getRequestToken()
            val events = fetchEvents(token)
            LoadResult.Page(
                data = events.results.toDailyEvents(date),
                prevKey = if (actualOffset == 0) null else actualOffset,
                nextKey = if (events.hasNext) actualOffset + limit else null,
                itemsBefore = actualOffset
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    // Jumping（特定ページへのスクロール）のサポート有効化
    override val jumpingSupported: Boolean
        get() = true
}

/**
 * A date absent from the maps yields empty lists; periodic events pass unfiltered, and the shared
 * and calendar lists stay empty (the day's calendar events are shown once, above the targets).
 */
private fun GroupEventResult.toDailyEvents(date: LocalDate): DailyEvents = DailyEvents(
    date = date,
    timeAssignedEvents = events.regularEvents[date] ?: emptyList(),
    allDayEvents = events.allDayEvents[date] ?: emptyList(),
    periodicEvent = events.periodicEvents,
    sharedTimeAssignedEvents = emptyList(),
    sharedAllDayEvents = emptyList(),
    calendarEvents = emptyList(),
    isAppliedWorkday = false,
)

/**
 * Pairs each result with its own target and keeps the order the repository returned.
 */
private fun List<GroupEventResult>.toDailyEvents(date: LocalDate): List<Pair<ScheduleEventTarget, DailyEvents>> =
    map { it.target to it.toDailyEvents(date) }
