/*
 * Forwards a requested date to the view model so it loads that day's calendar events.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import kotlinx.datetime.LocalDate

internal class CalendarDateLoader(
    private val viewModel: ScheduleGroupViewModel,
) {
    operator fun invoke(date: LocalDate) {
        viewModel.getCalendarEvents(date)
    }
}
