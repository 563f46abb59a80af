/*
 * Gets a request token first, then sends this event's attendance status and message with that
 * token.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus

internal suspend fun ScheduleEventDetailViewModel.respondToAttendance(status: AttendanceStatus, message: String) {
    val token = authContextRepository.getRequestToken()
    scheduleEventsRepository.respond(eventId, status, message, token)
}
