/*
 * Holds schedule data for a term from a start date, split into calendar events and schedule
 * events. Schedule events can be narrowed to chosen targets, and an empty value can be built for a
 * date and term.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.datetime.LocalDate

data class ScheduleConfirm(
    val startDate: LocalDate,
    val term: ScheduleTerm,
    val calendarEvents: CalendarEvents,
    val scheduleEvents: ScheduleEvents,
) {
    /**
     * Keeps startDate, term and calendarEvents. The per-day regular and all-day maps keep every
     * key even when a day's list becomes empty, while periodic events are filtered as one flat
     * list. An empty target set removes all schedule events.
     */
    fun filterBy(scheduleEventTargets: Set<ScheduleEventTarget>): ScheduleConfirm {
        return copy(
            scheduleEvents = ScheduleEvents(
                regularEvents = scheduleEvents.regularEvents.mapValues { (_, timeAssignedEvents) ->
                    timeAssignedEvents.filter { event -> event.target in scheduleEventTargets }
                },
                allDayEvents = scheduleEvents.allDayEvents.mapValues { (_, allDayEvents) ->
                    allDayEvents.filter { event -> event.target in scheduleEventTargets }
                },
                periodicEvents = scheduleEvents.periodicEvents.filter { event -> event.target in scheduleEventTargets },
            ),
        )
    }

    companion object {
        /**
         * Builds a value with no events, passing false and an empty map to CalendarEvents.
         */
        fun createEmpty(
            startDate: LocalDate,
            term: ScheduleTerm,
        ): ScheduleConfirm {
            return ScheduleConfirm(
                startDate = startDate,
                term = term,
                calendarEvents = CalendarEvents(
                    false,
                    emptyMap(),
                ),
                scheduleEvents = ScheduleEvents(
                    regularEvents = emptyMap(),
                    allDayEvents = emptyMap(),
                    periodicEvents = emptyList(),
                ),
            )
        }
    }
}
