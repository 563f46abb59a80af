package com.cybozu.garoon.mobile.core.model.schedule

data class ScheduleEventWatchers(
    val watchers: List<ScheduleMember2>,
    val total: Int,
    val hasNext: Boolean
)
