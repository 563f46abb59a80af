package com.cybozu.garoon.mobile.feature.schedule_native.group

import kotlinx.coroutines.flow.FlowCollector

// Turns each upstream map into an ExpandCollapseState and passes it downstream.
class ExpandCollapseStateCollector<T>(
    private val unsafeFlowCollector: FlowCollector<ExpandCollapseState>,
    private val viewModel: ScheduleGroupViewModel,
) : FlowCollector<T> {
    /**
     * Upstream values must be maps: a null or non-map value fails the cast and throws.
     */
    override suspend fun emit(value: T) {
        unsafeFlowCollector.emit(
            viewModel.expandCollapseState(value as Map<*, *>),
        )
    }
}
