/*
 * Pairs a list of group event results with a hasNext flag.
 */
package com.cybozu.garoon.mobile.core.model.schedule

data class ScheduleGroupEvents(
    val results: List<GroupEventResult>,
    val hasNext: Boolean
)
