package com.cybozu.garoon.mobile.feature.schedule.timetable

import com.cybozu.garoon.mobile.feature.schedule.UiScheduleEvent

/**
 * Hours count from local midnight. xOffset and width are fractions of the day width.
 */
interface TimetableGridEvent : UiScheduleEvent {
    val startHour: Float
    val durationHour: Float
    val xOffset: Float
    val width: Float
}
