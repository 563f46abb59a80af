package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventWatchers
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember2

/**
 * total is computed from watchers, so it follows an overridden list unless passed explicitly, for
 * example to mimic a page with hasNext = true.
 */
fun createFakeScheduleEventWatchers(
    watchers: List<ScheduleMember2> = listOf(createFakeScheduleMember2User()),
    total: Int = watchers.size,
    hasNext: Boolean = false
) = ScheduleEventWatchers(
    watchers = watchers, total = total, hasNext = hasNext
)
