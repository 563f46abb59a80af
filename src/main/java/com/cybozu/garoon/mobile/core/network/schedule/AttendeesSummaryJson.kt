/*
 * Pairs a list of schedule event member entries with a separate integer count.
 */
package com.cybozu.garoon.mobile.core.network.schedule

data class AttendeesSummaryJson(
  val topAttendees: List<ScheduleEventDetailResponse.Member>,
  val count: Int
)
