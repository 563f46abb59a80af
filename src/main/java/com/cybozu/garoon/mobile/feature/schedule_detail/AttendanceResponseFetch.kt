/*
 * Fetches the attendance response for the view model's event on its date from the schedule events
 * repository.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendanceResponse

internal suspend fun ScheduleEventDetailViewModel.fetchAttendanceResponse():
    ScheduleEventAttendanceResponse =
    scheduleEventsRepository.fetchResponse(
        eventId,
        date,
    )
