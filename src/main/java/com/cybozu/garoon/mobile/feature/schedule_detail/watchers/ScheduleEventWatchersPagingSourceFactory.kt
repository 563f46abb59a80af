/*
 * Dagger generates this factory to build a watchers paging source from an event id and two load
 * callbacks, injecting the repository itself.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.watchers

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId

import dagger.assisted.AssistedFactory

@AssistedFactory
interface ScheduleEventWatchersPagingSourceFactory {
    fun create(
        eventId: ScheduleEventId,
        onLoaded: () -> Unit,
        onTotalLoaded: (Int) -> Unit
    ): ScheduleEventWatchersPagingSource
}
