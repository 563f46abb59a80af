/*
 * Maps the response to a leave result, keeping the event id only when the event is viewable.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventLeaveResult

data class ScheduleEventLeaveResponse(
    val eventId: Int,
    val isPublic: Boolean,
    val hasReadPermission: Boolean,
)

fun ScheduleEventLeaveResponse.toScheduleEventLeaveResult(): ScheduleEventLeaveResult =
    if (isPublic && hasReadPermission) {
        ScheduleEventLeaveResult.Visible(ScheduleEventId(eventId))
    } else {
        ScheduleEventLeaveResult.NotVisible
    }
