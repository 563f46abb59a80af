/*
 * Collects star states from a flow and writes each one into the view model's updated-star state.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import kotlinx.coroutines.flow.FlowCollector

internal class StarEventCollector(
    private val viewModel: ScheduleEventDetailViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._updatedStar.value = value
    }
}
