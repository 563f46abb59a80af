/*
 * Takes each CalendarEvents value from a flow and publishes it into the view model's state.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import com.cybozu.garoon.mobile.core.model.schedule.CalendarEvents

import kotlinx.coroutines.flow.FlowCollector

internal class CalendarEventsCollector(
    private val viewModel: ScheduleGroupViewModel,
) : FlowCollector<CalendarEvents> {
    override suspend fun emit(events: CalendarEvents) {
        // The error is cleared first, so a successful emission replaces any earlier failure.
        viewModel._error.value = null
        viewModel._calendarEvents.value = events
    }
}
