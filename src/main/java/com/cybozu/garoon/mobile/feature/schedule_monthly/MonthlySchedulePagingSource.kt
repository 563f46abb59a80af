/*
 * Serves a paged stream of calendar weeks for a monthly schedule view, keyed by a week index
 * counted from a fixed Sunday about a year before the current month. Each load turns its key into
 * a run of week indices and fetches the login user. It then fetches that user's schedule events
 * and the calendar events over the covering range, and slices them per day into one WeekData per
 * week. Fetch failures become LoadResult.Error, while cancellation is rethrown.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleCalendarEventsRepository
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.model.schedule.AllDayEvent
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.PeriodicEvent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvent
import com.cybozu.garoon.mobile.core.model.schedule.TemporaryEvent
import com.cybozu.garoon.mobile.core.model.schedule.atEndOfDayIn
import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlin.time.Clock

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus
import kotlinx.datetime.number
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaDayOfWeek

class MonthlySchedulePagingSource @Inject constructor(
    private val authContextRepository: AuthContextRepository,
    private val scheduleEventsRepository: ScheduleEventsRepository,
    private val scheduleCalendarEventsRepository: ScheduleCalendarEventsRepository,
) : PagingSource<Int, WeekData>() {
    /**
     * Pages report itemsBefore as their start index, so the anchor position is already an absolute
     * week index and works as a key; with no anchor, loading restarts at the base month's week.
     */
    override fun getRefreshKey(state: PagingState<Int, WeekData>): Int = state.anchorPosition ?: baseWeekIndex()

    @Suppress("CyclomaticComplexMethod")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WeekData> {
        val key = params.key ?: baseWeekIndex()
        // Prepend loads the weeks just before the key, clipped at index 0, so size can be below
        // loadSize; e.g. key 3 with loadSize 5 gives fromIndex 0 and size 3.
        val (fromIndex, size) = when (params) {
            is LoadParams.Refresh, is LoadParams.Append -> {
                val toIndex = key
                Pair(toIndex, params.loadSize)
            }

            is LoadParams.Prepend -> {
                val fromIndex = (key - params.loadSize).coerceAtLeast(0)
                val toIndex = key
                Pair(fromIndex, toIndex - fromIndex)
            }
        }

        val userId = try {
            authContextRepository.getLoginUser().userId
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled load is not reported as a page error; the
            // later catches do the same.
            throw e
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }

        val fromDate = weekStartDateAt(fromIndex)
        val fromDateTime = fromDate.atStartOfDayIn(timeZone)
        // For example, fromIndex 10 and size 3 build weeks 10 to 12, and the fetch runs through
        // the Saturday of week 13.
        val toDate = weekStartDateAt(fromIndex + size).plus(DAYS_IN_WEEK - 1, DateTimeUnit.DAY)
        val toDateTime = toDate.atEndOfDayIn(timeZone)
        val scheduleEvents = try {
            scheduleEventsRepository.fetch(
                target = Attendee.User(
                    userId = userId,
                    displayName = "loginUser",
                ),
                timeZone = timeZone,
                rangeStart = fromDateTime,
                rangeEnd = toDateTime,
                limit = 1000,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
        val calendarEvents = try {
            scheduleCalendarEventsRepository.fetch(
                startDate = fromDateTime.toLocalDate(timeZone),
                endDate = toDateTime.toLocalDate(timeZone),
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }

        // Every day of a week gets an entry in the regular, all-day and calendar maps, with an
        // empty list when nothing was fetched for it.
        val data = (0..<size).map { index ->
            val weekStartDate = limitStartDate.plus(DAYS_IN_WEEK * (index + fromIndex), DateTimeUnit.DAY)
            val date = List(DAYS_IN_WEEK) { index -> weekStartDate.plus(index, DateTimeUnit.DAY) }
            val regularEvents = date.associateWith { scheduleEvents?.regularEvents?.get(it) ?: emptyList() }
            val allDayEvents = date.associateWith { scheduleEvents?.allDayEvents?.get(it) ?: emptyList() }
            // Periodic events touching the week are split into per-day pieces keyed by each
            // piece's start date, so the map may also hold days outside this week.
            val periodicEvents = scheduleEvents?.periodicEvents
                ?.filter { event -> date.any { event.isDateWithinRange(it, timeZone) } }
                ?.map { event -> event.splitByDay(timeZone) }
                ?.flatten()
                ?.groupBy { it.start.toLocalDate(timeZone) }
                ?: emptyMap()
            val calendarEventMap = date.associateWith { calendarEvents?.events?.get(it) ?: emptyList() }
            WeekData(
                weekStartDate = weekStartDate,
                regularEvents = regularEvents,
                allDayEvents = allDayEvents,
                periodicEvents = periodicEvents,
                calendarEvents = calendarEventMap,
                isAppliedWorkday = calendarEvents?.isAppliedWorkday ?: false,
            )
        }
        // For example, limitEndIndex 105, fromIndex 50 and size 5 give nextKey 55 and itemsAfter
        // 50.
        val nextIndex = fromIndex + size
        val hasNext = nextIndex < limitEndIndex
        // prevKey is fromIndex itself because a Prepend with that key loads the weeks ending just
        // before it.
        return LoadResult.Page(
            data = data,
            prevKey = if (fromIndex == 0) null else fromIndex,
            nextKey = if (hasNext) nextIndex else null,
            itemsBefore = fromIndex,
            itemsAfter = if (hasNext) limitEndIndex - fromIndex - size else 0,
        )
    }

    companion object {
        /**
         * These are computed once when the companion initializes, so the base month and window
         * stay fixed for the life of the process.
         */
        private val timeZone = TimeZone.currentSystemDefault()
        private val baseDate: LocalDate =
            Clock.System.now().toLocalDate(timeZone).let { LocalDate(year = it.year, month = it.month.number, day = 1) }

        // Start of the week (Sunday) containing the date one year before the base month.
        private val limitStartDate: LocalDate =
            baseDate.minus(1, DateTimeUnit.YEAR).let { it.minus(it.dayOfWeek.toJavaDayOfWeek().value % DAYS_IN_WEEK, DateTimeUnit.DAY) }
        private val limitEndDate: LocalDate = baseDate.plus(1, DateTimeUnit.YEAR)

        private const val DAYS_IN_WEEK = 7

        private fun weekIndexOf(date: LocalDate): Int {
            // Integer division maps any day of a week to that week's index; e.g. 10 days after
            // limitStartDate gives index 1.
            return limitStartDate.daysUntil(date) / DAYS_IN_WEEK
        }

        private val limitEndIndex: Int = weekIndexOf(limitEndDate)

        fun weekStartDateAt(index: Int): LocalDate = limitStartDate.plus(DAYS_IN_WEEK * index, DateTimeUnit.DAY)

        /**
         * Default key for first loads and refreshes.
         */
        fun baseWeekIndex(): Int = weekIndexOf(baseDate)
    }
}

/**
 * The date is the start in the given zone. isCalendarEvent is always false for events built here.
 */
internal fun ScheduleEvent.toEvent(timeZone: TimeZone) = WeekData.Event(
    subject = subject,
    eventMenu = eventMenu,
    date = start.toLocalDate(timeZone),
    isPeriodic = this is PeriodicEvent,
    isAllDay = this is AllDayEvent,
    isCalendarEvent = false,
    isTemporary = this is TemporaryEvent,
    isPrivate = isPrivate,
    isRepeat = isRepeat,
)
