/*
 * A pass-through mapping step for paged (target, events) pairs. It records each pair's target as
 * loaded on the view model, then returns the same pair unchanged.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import com.cybozu.garoon.mobile.core.model.schedule.DailyEvents
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget

class LoadedTargetRecorder(
    private val viewModel: ScheduleGroupViewModel
) : suspend (Pair<ScheduleEventTarget, DailyEvents>) -> Pair<ScheduleEventTarget, DailyEvents> {
    override suspend fun invoke(value: Pair<ScheduleEventTarget, DailyEvents>): Pair<ScheduleEventTarget, DailyEvents> {
        // Runs as a side effect each time this mapping is applied to an item.
        viewModel.addLoadedTarget(value.first)
        return value
    }
}
