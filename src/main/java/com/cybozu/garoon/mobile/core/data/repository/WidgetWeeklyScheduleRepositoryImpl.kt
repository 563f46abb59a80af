/*
 * Exposes the widget's cached weekly schedule and its last update time by forwarding every
 * repository call unchanged to the local data source, so storage rules live there.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.WidgetWeeklyScheduleRepository
import com.cybozu.garoon.mobile.core.model.today_schedule_widget.WidgetWeeklySchedule
import com.cybozu.garoon.mobile.database.WidgetWeeklyScheduleLocalDataSource
import javax.inject.Inject
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow

class WidgetWeeklyScheduleRepositoryImpl @Inject constructor(
    private val localDataSource: WidgetWeeklyScheduleLocalDataSource,
) : WidgetWeeklyScheduleRepository {
    /**
     * Returns the data source's own flow property without mapping, so collectors see exactly what
     * that flow emits.
     */
    override fun updateTime(): Flow<Instant> = localDataSource.updateTime

    override suspend fun updateNow() = localDataSource.updateNow()

    override fun cached(): Flow<WidgetWeeklySchedule?> = localDataSource.cached

    override suspend fun updateCache(widgetWeeklySchedule: WidgetWeeklySchedule) =
        localDataSource.updateCache(widgetWeeklySchedule)

    override suspend fun clear() = localDataSource.clear()
}
