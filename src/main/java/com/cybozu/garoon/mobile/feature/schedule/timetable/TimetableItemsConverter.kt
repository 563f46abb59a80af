/*
 * Converts one loaded schedule confirmation into the timetable's header rows and grid cells for a
 * given list of dates. convert runs three conversions in parallel on the injected dispatcher:
 * all-day and calendar events, regular timed events and periodic events. It then keys the results
 * by each ScheduleDate. Regular events first pass through mergeSameTimeTemporaryEvents, which
 * drops repeats before they reach the grid conversion.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleConfirm
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDate
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.TimeAssignedEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

class TimetableItemsConverter @Inject constructor(
    @Dispatcher(GaroonDispatchers.Default)
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    /**
     * Dates in scheduleDates with no events still get an empty list, and dates outside
     * scheduleDates are dropped. Both maps are sorted by ScheduleDate's own ordering through
     * toSortedMap.
     */
    suspend fun convert(
        startDate: LocalDate,
        timeZone: TimeZone,
        scheduleDates: List<ScheduleDate>,
        scheduleConfirm: ScheduleConfirm,
        selectedTargets: List<ScheduleEventTarget>,
        loginUser: ScheduleEventTarget,
    ): TimetableItems =
        withContext(coroutineDispatcher) {
            // All three async blocks start before any await, so they run concurrently. A failure
            // in one cancels the withContext scope and is rethrown from convert.
            val uiAllDayEventsDeferred = async {
                createUiAllDayEvent(
                    scheduleConfirm.scheduleEvents.allDayEvents,
                    scheduleConfirm.calendarEvents.events,
                    selectedTargets = selectedTargets,
                    loginUser = loginUser,
                )
            }

            val timetableGridEventsDeferred = async {
                scheduleConfirm.scheduleEvents.regularEvents.mergeSameTimeTemporaryEvents()
                    .toTimetableGridEvents(
                        timeZone = timeZone,
                        selectedTargets = selectedTargets,
                        loginUser = loginUser,
                    )
            }

            val uiPeriodicEventsDeferred = async {
                scheduleConfirm.scheduleEvents.periodicEvents.toUiPeriodicEvents(
                    startDate,
                    timeZone,
                    selectedTargets = selectedTargets,
                    loginUser = loginUser,
                )
            }

            // The await order has no effect on the result, because every job is already running.
            val timetableGridEvents = timetableGridEventsDeferred.await()
            val uiAllDayEvents = uiAllDayEventsDeferred.await()
            val uiPeriodicEvents = uiPeriodicEventsDeferred.await()

            val timetableHeaderItems = TimetableHeaderItems(
                periodicEvents = uiPeriodicEvents,
                allDayEvents = scheduleDates.associateWith { uiAllDayEvents[it.date] ?: listOf() }
                    .toSortedMap(),
            )
            TimetableItems(
                headerItems = timetableHeaderItems,
                timetableGridEvents = scheduleDates.associateWith {
                    timetableGridEvents[it.date] ?: listOf()
                }.toSortedMap(),
            )
        }
}

/**
 * The dedup runs separately for each date and keeps the original order. An empty list stays empty.
 * For example, two events with the same id, originalStart, originalEnd and target on one date
 * become one entry. The same two events with different targets stay as two.
 */
fun Map<LocalDate, List<TimeAssignedEvent>>.mergeSameTimeTemporaryEvents(): Map<LocalDate, List<TimeAssignedEvent>> {
    return mapValues { (_, events) ->
        val eventKeys = HashSet<String>()
        val values = ArrayList<TimeAssignedEvent>()

        for (event in events) {
            // Keeps only the first event per id, original time range and target.
            val key = "${event.id}-${event.originalStart}-${event.originalEnd}-${event.target}"
            // HashSet.add returns false for a key already seen, so only the first occurrence is
            // kept.
            if (eventKeys.add(key)) {
                values.add(event)
            }
        }

        values
    }
}
