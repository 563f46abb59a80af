/*
 * Marks the view model as failed with ScheduleGroupUiError whenever loading calendar events
 * throws.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

internal class CalendarEventsErrorHandler(
    private val viewModel: ScheduleGroupViewModel,
) {
    suspend operator fun invoke(e: Throwable) {
        viewModel._error.value = ScheduleGroupUiError
    }
}
