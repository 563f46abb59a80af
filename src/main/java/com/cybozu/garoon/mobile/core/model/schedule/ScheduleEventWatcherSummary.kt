package com.cybozu.garoon.mobile.core.model.schedule

data class ScheduleEventWatcherSummary(
    val top: List<ScheduleMember2>,
    val count: Int
)
