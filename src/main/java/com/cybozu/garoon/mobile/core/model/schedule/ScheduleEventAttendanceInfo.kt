/*
 * Pairs a list of accepted users with accepted, declined and pending totals.
 */
package com.cybozu.garoon.mobile.core.model.schedule

data class ScheduleEventAttendanceInfo(
    val topAccepted: List<ScheduleEventMember.User>,
    val totalAccepted: Int,
    val totalDeclined: Int,
    val totalPending: Int,
)
