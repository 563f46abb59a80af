/*
 * Builds the paged stream of per-target daily events for one selectable group and emits it into
 * the caller's collector. A Pager asks its factory for a new source whenever it needs one, and
 * each source comes from the provider. Pages then pass through the view-model recording step and
 * are cached in the view model's scope.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.cybozu.garoon.mobile.core.model.schedule.DailyEvents
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeStateLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Pages hold 10 items, as does the first load. With jumpThreshold 30, if the viewer scrolls more
 * than 30 items past the loaded data, Paging reloads near the new position, provided the source
 * supports jumping. Mapping comes before cachedIn, so it runs once on the shared stream. emitAll
 * keeps collecting until the caller is cancelled.
 */
internal suspend fun FlowCollector<PagingData<Pair<ScheduleEventTarget, DailyEvents>>>.scheduleByGroup(
    model: ScheduleGroupViewModel,
    source: ScheduleNativeStateLocalDataSource,
    group: SelectableGroup,
) = Pager(
    config = PagingConfig(
        pageSize = 10,
        initialLoadSize = 10,
        jumpThreshold = 30,
    ),
    pagingSourceFactory = {
        scheduleByGroupPagingSource(
            model = model,
            source = source,
            group = group,
        )
    },
).flow
    .scheduleByUsersMapped(model)
    .cachedIn(model.viewModelScope)
    .run { emitAll(this) }

/**
 * A fresh source for the group on the shared date; the view model keeps it for invalidation.
 */
private fun scheduleByGroupPagingSource(
    model: ScheduleGroupViewModel,
    source: ScheduleNativeStateLocalDataSource,
    group: SelectableGroup,
): PagingSource<Int, Pair<ScheduleEventTarget, DailyEvents>> =
    ScheduleGroupPagingSourceProvider(model, source, group).invoke()

/**
 * Records each loaded target on the view model as its item passes.
 */
private fun Flow<PagingData<Pair<ScheduleEventTarget, DailyEvents>>>.scheduleByUsersMapped(
    model: ScheduleGroupViewModel,
): Flow<PagingData<Pair<ScheduleEventTarget, DailyEvents>>> = ScheduleGroupPagingFlow(this, model)
