/*
 * Dagger assisted-injection factory that builds a paging source for one schedule event's attendees
 * on a given date and attendance status, passing the onLoaded callback through.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users

import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import dagger.assisted.AssistedFactory
import kotlinx.datetime.LocalDate

@AssistedFactory
interface ScheduleEventAttendanceUsersPagingSourceFactory {
    fun create(
        eventId: ScheduleEventId,
        date: LocalDate,
        status: AttendanceStatus,
        onLoaded: () -> Unit,
    ): ScheduleEventAttendanceUsersPagingSource
}
