/*
 * Builds a watcher page that holds, by default, one member user.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventWatchers

/**
 * total defaults to the size of the watchers list actually passed. hasNext false means there are
 * no further pages.
 */
fun createFakeScheduleEventWatchers(
    watchers: List<ScheduleEventMember> = listOf(createFakeScheduleEventMemberUser()),
    total: Int = watchers.size,
    hasNext: Boolean = false
) = ScheduleEventWatchers(
    watchers = watchers, total = total, hasNext = hasNext
)
