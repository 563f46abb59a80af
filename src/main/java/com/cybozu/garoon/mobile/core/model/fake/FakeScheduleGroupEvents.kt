package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.schedule.GroupEventResult
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvents
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleGroupEvents

/**
 * Builds one result per target in the same order, each with no events and no more to fetch. An empty
 * target list gives an empty result list.
 */
fun createFakeScheduleGroupEvents(
    targets: List<ScheduleEventTarget>,
    hasNext: Boolean = false
) = ScheduleGroupEvents(
    results = targets.map {
        GroupEventResult(
            target = it,
            events = ScheduleEvents(
                regularEvents = emptyMap(), allDayEvents = emptyMap(), periodicEvents = emptyList()
            ),
            eventsHasNext = false
        )
    },
    hasNext = hasNext
)
