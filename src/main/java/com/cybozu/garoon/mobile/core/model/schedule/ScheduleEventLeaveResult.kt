/*
 * Models the two outcomes of leaving an event: NotVisible, or Visible carrying an event id.
 */
package com.cybozu.garoon.mobile.core.model.schedule

sealed interface ScheduleEventLeaveResult {
    data object NotVisible : ScheduleEventLeaveResult
    data class Visible(val eventId: ScheduleEventId) : ScheduleEventLeaveResult
}
