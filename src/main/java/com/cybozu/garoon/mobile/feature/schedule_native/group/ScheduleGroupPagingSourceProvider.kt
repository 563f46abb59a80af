/*
 * Supplies a PagingSource for the selected group each time it is invoked. It calls the view
 * model's factory with the shared time zone and the date current at that moment, then stores the
 * result on the view model.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import androidx.paging.PagingSource

import com.cybozu.garoon.mobile.core.model.schedule.DailyEvents
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeStateLocalDataSource

class ScheduleGroupPagingSourceProvider(
    private val viewModel: ScheduleGroupViewModel,
    private val sharedLocalDataSource: ScheduleNativeStateLocalDataSource,
    private val selectedGroup: SelectableGroup,
) : () -> PagingSource<Int, Pair<ScheduleEventTarget, DailyEvents>> {
    override fun invoke(): PagingSource<Int, Pair<ScheduleEventTarget, DailyEvents>> {
        // The date is read per call, so a source created after a date change starts from the new
        // date. Each call overwrites the stored source, leaving the most recently created one
        // there.
        return viewModel.scheduleGroupPagingSourceFactory
            .create(
                sharedLocalDataSource.timeZone,
                sharedLocalDataSource.date.value,
                selectedGroup,
            )
            .also { viewModel.scheduleGroupPagingSource = it }
    }
}
