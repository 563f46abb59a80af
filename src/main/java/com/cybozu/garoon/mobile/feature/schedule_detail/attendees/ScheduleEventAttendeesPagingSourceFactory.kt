/*
 * Assisted factory that builds the attendees paging source from the event, date and callbacks,
 * while dependency injection supplies the repository.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendees

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId

import dagger.assisted.AssistedFactory

import kotlinx.datetime.LocalDate

@AssistedFactory
interface ScheduleEventAttendeesPagingSourceFactory {
    fun create(
        eventId: ScheduleEventId,
        date: LocalDate,
        onLoaded: () -> Unit,
        onTotalLoaded: (Int) -> Unit,
    ): ScheduleEventAttendeesPagingSource
}
