/*
 * Collects fetched attendance responses into the view model, ending the fetching state and
 * starting a fresh edit for each one.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendanceResponse
import kotlinx.coroutines.flow.FlowCollector

internal class AttendanceResponseCollector(
    private val viewModel: ScheduleEventDetailViewModel,
) : FlowCollector<ScheduleEventAttendanceResponse> {
    override suspend fun emit(value: ScheduleEventAttendanceResponse) {
        viewModel._isFetchingAttendanceResponse.value = false
        // A new edit is built from the fetched response with null as its second argument, so any
        // earlier edit state is replaced.
        viewModel._attendanceResponseEdit.value =
            ScheduleEventAttendanceResponseEdit(
                value,
                null,
            )
    }
}
