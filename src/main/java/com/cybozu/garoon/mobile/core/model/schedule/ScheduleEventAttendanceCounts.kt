/*
 * Holds accepted, declined and pending tallies for an event, and count returns the tally for a
 * given status.
 */
package com.cybozu.garoon.mobile.core.model.schedule

data class ScheduleEventAttendanceCounts(
    val accepted: Int,
    val declined: Int,
    val pending: Int,
) {
    fun count(status: AttendanceStatus): Int =
        when (status) {
            AttendanceStatus.ACCEPTED -> accepted
            AttendanceStatus.DECLINED -> declined
            AttendanceStatus.PENDING -> pending
        }
}
