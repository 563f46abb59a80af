/*
 * Dagger generates this factory, which supplies the repository while callers pass in the event and
 * the load callback.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import dagger.assisted.AssistedFactory

@AssistedFactory
interface ScheduleEventCommentPagingSourceFactory {
    fun create(
        eventId: ScheduleEventId,
        onLoaded: () -> Unit,
    ): ScheduleEventCommentPagingSource
}
