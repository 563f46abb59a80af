package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendanceCounts
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.datetime.LocalDate

/**
 * Counts the attendees of each response status from the totals of the attendee lists.
 */
class FetchScheduleEventAttendanceCountsUseCase @Inject constructor(
    private val scheduleEventsRepository: ScheduleEventsRepository,
) {
    suspend operator fun invoke(
        eventId: ScheduleEventId,
        date: LocalDate,
    ): ScheduleEventAttendanceCounts = coroutineScope {
        // The three lists load concurrently; if one fails the others are cancelled and the error
        // is rethrown.
        val accepted = async { fetchTotal(eventId, date, AttendanceStatus.ACCEPTED) }
        val declined = async { fetchTotal(eventId, date, AttendanceStatus.DECLINED) }
        val pending = async { fetchTotal(eventId, date, AttendanceStatus.PENDING) }
        ScheduleEventAttendanceCounts(
            accepted = accepted.await(),
            declined = declined.await(),
            pending = pending.await(),
        )
    }

    private suspend fun fetchTotal(
        eventId: ScheduleEventId,
        date: LocalDate,
        status: AttendanceStatus,
    ): Int =
        // Only the total is read, so one attendee per page is enough.
        scheduleEventsRepository.fetchAttendees(
            eventId = eventId,
            date = date,
            attendanceStatus = status,
            offset = 0,
            limit = 1,
        ).total
}
