/*
 * A Flow of paged (target, events) pairs that relays its upstream. Each upstream emission passes
 * through PagingDataPairMapper before reaching the collector. Items seen downstream have therefore
 * had their targets recorded on the view model.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import androidx.paging.PagingData

import com.cybozu.garoon.mobile.core.model.schedule.DailyEvents
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScheduleGroupPagingFlow(
    private val upstream: Flow<PagingData<Pair<ScheduleEventTarget, DailyEvents>>>,
    private val viewModel: ScheduleGroupViewModel
) : Flow<PagingData<Pair<ScheduleEventTarget, DailyEvents>>> {
    override suspend fun collect(collector: FlowCollector<PagingData<Pair<ScheduleEventTarget, DailyEvents>>>) {
        // Each collect call starts its own upstream collection, with a mapper bound to that
        // collector.
        upstream.collect(
            PagingDataPairMapper(
                collector = collector,
                viewModel = viewModel,
            )
        )
    }
}
