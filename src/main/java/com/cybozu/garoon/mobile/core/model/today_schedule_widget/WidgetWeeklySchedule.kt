/*
 * Serializable per-date widget schedules plus the instant they were last updated.
 */
package com.cybozu.garoon.mobile.core.model.today_schedule_widget

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
data class WidgetWeeklySchedule(
    val dailySchedules: Map<LocalDate, WidgetDailySchedule>,
    val updateTime: Instant,
) {
    /**
     * Also true for an empty map, since all() over no values returns true.
     */
    fun isEmpty(): Boolean {
        return dailySchedules.values.all { it.isEmpty() }
    }
}
