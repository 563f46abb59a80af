/*
 * Describes an event's participants in one of two shapes, each giving a head count through
 * attendeeCount: a plain attendee list with its own stored total, or an attendance-check form
 * whose count and response flags are worked out from organizations, response tallies and the
 * viewer's own status.
 */
package com.cybozu.garoon.mobile.core.model.schedule

sealed interface ScheduleEventParticipation {
    val attendeeCount: Int

    data class Summary(
        val attendees: List<ScheduleEventMember.Attendee>,
        val count: Int,
    ) : ScheduleEventParticipation {
        override val attendeeCount: Int get() = count
    }

    data class AttendanceCheck(
        val organizations: List<ScheduleEventMember.Organization>,
        val attendance: ScheduleEventAttendanceInfo?,
        val myResponseStatus: AttendanceStatus?,
        val isConflict: Boolean,
    ) : ScheduleEventParticipation {
        val needsAttendanceResponse: Boolean get() = this.myResponseStatus == AttendanceStatus.PENDING
        val canChangeMyResponse: Boolean
            get() =
                this.myResponseStatus == AttendanceStatus.ACCEPTED ||
                    this.myResponseStatus == AttendanceStatus.DECLINED

        /**
         * Each organization adds one, then the accepted, declined and pending tallies are added
         * when attendance is present; e.g. 2 organizations with 3/1/4 give 10, while null
         * attendance gives just 2.
         */
        override val attendeeCount: Int
            get() {
                var count = this.organizations.size
                this.attendance?.let {
                    count += (it.totalAccepted + it.totalDeclined + it.totalPending)
                }
                return count
            }
    }

}
