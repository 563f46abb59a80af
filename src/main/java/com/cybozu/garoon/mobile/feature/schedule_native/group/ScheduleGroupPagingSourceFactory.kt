/*
 * Dagger assisted factory: callers pass the time zone, date and selected group, and Dagger injects
 * both repositories into each new ScheduleGroupPagingSource.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import dagger.assisted.AssistedFactory
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

/**
 * [ScheduleGroupPagingSource] を生成する Factory。
 * Daggerで生成される。
 */
@AssistedFactory
interface ScheduleGroupPagingSourceFactory {
    fun create(
        timeZone: TimeZone,
        date: LocalDate,
        selectableGroup: SelectableGroup?
    ): ScheduleGroupPagingSource
}
