/*
 * Dagger assisted factory that builds the state source from per-screen initial values and a scope,
 * while Dagger supplies the time zone repository.
 */
package com.cybozu.garoon.mobile.feature.schedule_native

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.LocalDate

@AssistedFactory
interface ScheduleNativeStateLocalDataSourceFactory {
    fun create(
        initialDate: LocalDate?,
        initialContentType: ScheduleNativeContentType,
        initialEventId: ScheduleEventId?,
        scope: CoroutineScope,
    ): ScheduleNativeStateLocalDataSource
}
