package com.cybozu.garoon.mobile.feature.schedule.timetable

/**
 * Hours are fractional, so 9.5 with duration 0.25 spans 9:30–9:45.
 */
data class UiDateTimeInput(
    val startHour: Float,
    val durationHour: Float,
    val xOffset: Float,
    val width: Float,
)
