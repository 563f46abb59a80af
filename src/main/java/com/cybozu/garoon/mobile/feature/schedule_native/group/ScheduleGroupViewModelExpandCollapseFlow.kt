/*
 * Adapts an untyped upstream flow into ExpandCollapseState values by collecting it through
 * ExpandCollapseStateCollector, which has the view model convert each map.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScheduleGroupViewModelExpandCollapseFlow(
    private val unsafeTransformFlow: Flow<Any?>,
    private val viewModel: ScheduleGroupViewModel,
) : Flow<ExpandCollapseState> {
    /**
     * Each collect starts a new upstream collection; an element that is not a map fails the cast.
     */
    override suspend fun collect(
        collector: FlowCollector<ExpandCollapseState>,
    ) = unsafeTransformFlow.collect(
        collector = ExpandCollapseStateCollector<Any?>(
            unsafeFlowCollector = collector,
            viewModel = viewModel,
        ),
    )
}
