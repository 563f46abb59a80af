/*
 * Wraps a downstream collector so that each PagingData emission is mapped through
 * LoadedTargetRecorder before being forwarded. The view model then records the targets of items
 * that pass through.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import androidx.paging.PagingData
import androidx.paging.map

import com.cybozu.garoon.mobile.core.model.schedule.DailyEvents
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget

import kotlinx.coroutines.flow.FlowCollector

class PagingDataPairMapper(
    private val collector: FlowCollector<PagingData<Pair<ScheduleEventTarget, DailyEvents>>>,
    private val viewModel: ScheduleGroupViewModel,
) : FlowCollector<PagingData<Pair<ScheduleEventTarget, DailyEvents>>> {
    override suspend fun emit(value: PagingData<Pair<ScheduleEventTarget, DailyEvents>>) {
        // A new recorder is built for each emission. It returns every pair unchanged, so the
        // mapped data carries the same items.
        val mapped = value.map(LoadedTargetRecorder(viewModel)::invoke)
        collector.emit(mapped)
    }
}
