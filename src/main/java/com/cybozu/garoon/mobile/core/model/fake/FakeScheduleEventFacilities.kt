package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventFacilities
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventFacility

/**
 * Creates a fake [ScheduleEventFacilities] instance for testing.
 */
fun createFakeScheduleEventFacilities(facilities: List<ScheduleEventFacility>, total: Int, hasNext: Boolean = false) =
    ScheduleEventFacilities(facilities = facilities, total = total, hasNext = hasNext)
