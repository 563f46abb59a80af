package com.cybozu.garoon.mobile.feature.schedule_native.group

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeStateLocalDataSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Loads ten items per page. Pager calls the factory for a fresh source on every invalidation, and
 * cachedIn keeps loaded pages in viewModelScope so re-collecting does not reload them.
 */
internal suspend fun FlowCollector<Any?>.scheduleByGroup(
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
