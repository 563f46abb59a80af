/*
 * Groups one event target with its events and an eventsHasNext flag; not serializable.
 */
package com.cybozu.garoon.mobile.core.model.schedule

data class GroupEventResult(
    val target: ScheduleEventTarget,
    val events: ScheduleEvents,
    val eventsHasNext: Boolean,
)
