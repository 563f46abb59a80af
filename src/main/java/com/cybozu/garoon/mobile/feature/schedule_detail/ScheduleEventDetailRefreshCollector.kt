/*
 * Collects a Unit flow and makes the view model refresh its comments on every emission.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleEventDetailRefreshCollector(
    private val viewModel: ScheduleEventDetailViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.refreshComments()
    }
}
