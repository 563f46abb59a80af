/*
 * Dagger assisted factory for ScheduleListPagingSource: callers pass the time zone, three dates
 * and the restriction callback, and Dagger supplies the use case.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.list

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

@AssistedFactory
interface ScheduleListPagingSourceFactory {
    /**
     * The string qualifiers match the constructor's, keeping the three LocalDate arguments apart.
     */
    fun create(
        timeZone: TimeZone,
        @Assisted("baseDate") baseDate: LocalDate,
        @Assisted("limitStartDate") limitStartDate: LocalDate,
        @Assisted("limitEndDate") limitEndDate: LocalDate,
        onSharedEventsRestrict: (Boolean) -> Unit,
    ): ScheduleListPagingSource
}
