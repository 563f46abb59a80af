package com.cybozu.garoon.mobile.core.model.schedule

sealed interface ScheduleEventTargetIndex {
    object LoginUser : ScheduleEventTargetIndex

    /**
     * index is a position among the non-login targets, or -1 when absent.
     */
    data class Other(val index: Int) : ScheduleEventTargetIndex
}
