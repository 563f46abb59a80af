package com.cybozu.garoon.mobile.feature.schedule.timetable

/**
 * Sealed, so `when` over its implementations can be exhaustive.
 */
sealed interface UiAllDayEvent
