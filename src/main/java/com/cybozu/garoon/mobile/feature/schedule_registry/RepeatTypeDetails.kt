/*
 * Pairs a repeat type with an optional day of week and an optional day of month.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import com.cybozu.garoon.mobile.core.model.schedule.RepeatInfo

import kotlinx.datetime.DayOfWeek

internal data class RepeatTypeDetails(
    val type: RepeatInfo.RepeatType,
    val dayOfWeek: DayOfWeek?,
    val dayOfMonth: RepeatInfo.DayOfMonth?,
)
