/*
 * Loads the schedule for a date range that starts on the given day and spans the term's number of
 * days, and returns it as a ScheduleConfirm. The calendar events for the range are fetched in one
 * coroutine, while each target's events are fetched in parallel coroutines on the injected
 * dispatcher. The per-target results are then merged. The calendar fetch is awaited only at the
 * end, so it runs alongside the event fetches.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleCalendarEventsRepository
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleConfirm
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvents
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant

class FetchScheduleUseCase @Inject constructor(
  private val scheduleEventsRepository: ScheduleEventsRepository,
  private val scheduleCalendarEventsRepository: ScheduleCalendarEventsRepository,
  @Dispatcher(GaroonDispatchers.Default) private val coroutineDispatcher: CoroutineDispatcher,
) {
  suspend operator fun invoke(
    startDate: LocalDate,
    scheduleTerm: ScheduleTerm,
    targets: List<ScheduleEventTarget>
  ): ScheduleConfirm =
    withContext(coroutineDispatcher) {
      // The system time zone is read once and used for the range bounds and for grouping, so both
      // agree on where each day starts and ends.
      val timeZone = TimeZone.currentSystemDefault()
      val start = startDate.atStartOfDayIn(timeZone)
      // The last day of the term, up to 23:59:59
      val end = LocalDateTime(
        startDate.plus(scheduleTerm.term - 1, DateTimeUnit.DAY),
        LocalTime(23, 59, 59)
      ).toInstant(timeZone)

      // The calendar fetch uses inclusive dates, not instants: a term of 7 from Mar 1 gives Mar 1
      // to Mar 7.
      val calendarEvents = async {
        scheduleCalendarEventsRepository.fetch(
          startDate,
          startDate.plus(scheduleTerm.term - 1, DateTimeUnit.DAY)
        )
      }

      // One coroutine runs per target, each capped at 1000 events; if any fetch fails, awaitAll
      // throws out of invoke.
      val events = targets.map { target ->
        async {
          scheduleEventsRepository.fetch(
            target = target,
            timeZone = timeZone,
            rangeStart = start,
            rangeEnd = end,
            limit = 1000
          )
        }
      }.awaitAll()

      // Regular and all-day events from all targets are flattened and regrouped by start date, so
      // events from different targets on the same day share one list.
      val fetchedEvents = ScheduleEvents(
        regularEvents = events
          .map { it.regularEvents.values }
          .flatten()
          .flatten()
          .groupBy { it.start.toLocalDate(timeZone) },
        allDayEvents = events
          .map { it.allDayEvents.values }
          .flatten()
          .flatten()
          .groupBy { it.start.toLocalDate(timeZone) },
        periodicEvents = events
          .map { it.periodicEvents }
          .flatten()
      )

      ScheduleConfirm(
        startDate = startDate,
        term = scheduleTerm,
        calendarEvents = calendarEvents.await(),
        scheduleEvents = fetchedEvents
      )
    }
}
