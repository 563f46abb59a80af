/*
 * Resets the view model's expanded targets whenever a selectable group is emitted; the group
 * itself is not used.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import kotlinx.coroutines.flow.FlowCollector

internal class SelectableGroupCollector(
    private val viewModel: ScheduleGroupViewModel,
) : FlowCollector<SelectableGroup> {
    override suspend fun emit(group: SelectableGroup) {
        viewModel.resetTargetsExpanded()
    }
}
