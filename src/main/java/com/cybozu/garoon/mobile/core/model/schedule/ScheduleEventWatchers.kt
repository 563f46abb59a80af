/*
 * One page of watcher members with the overall total and whether more follow.
 */
package com.cybozu.garoon.mobile.core.model.schedule

data class ScheduleEventWatchers(
    val watchers: List<ScheduleEventMember>,
    val total: Int,
    val hasNext: Boolean
)
