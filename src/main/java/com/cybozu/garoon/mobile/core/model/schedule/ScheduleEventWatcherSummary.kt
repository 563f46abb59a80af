/*
 * Pairs a member list with a count stored apart from the list's size.
 */
package com.cybozu.garoon.mobile.core.model.schedule

data class ScheduleEventWatcherSummary(
    val top: List<ScheduleEventMember>,
    val count: Int
)
