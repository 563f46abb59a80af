/*
 * Dagger assisted factory: callers pass the event id and both callbacks, and Dagger supplies the
 * repository.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.facilities

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId

import dagger.assisted.AssistedFactory

@AssistedFactory
interface ScheduleEventFacilitiesPagingSourceFactory {
    fun create(
        eventId: ScheduleEventId,
        onLoaded: () -> Unit,
        onTotalLoaded: (Int) -> Unit,
    ): ScheduleEventFacilitiesPagingSource
}
