/*
 * Handles each emitted attendance-response success in a fixed order: clears the view model's
 * sending flag, refetches the event with both flags false, then awaits onSuccess.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import kotlinx.coroutines.flow.FlowCollector

internal class AttendanceResponseSuccessCollector(
    private val viewModel: ScheduleEventDetailViewModel,
    private val onSuccess: suspend () -> Unit
) : FlowCollector<Unit?> {
    override suspend fun emit(value: Unit?) {
        viewModel._isSendingAttendanceResponse.value = false
        viewModel.fetch(false, false)
        onSuccess()
    }
}
