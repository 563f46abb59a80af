package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.today_schedule_widget.WidgetWeeklySchedule
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow

interface WidgetWeeklyScheduleRepository {
    suspend fun updateNow()
    suspend fun updateCache(widgetWeeklySchedule: WidgetWeeklySchedule)
    /**
     * cached is nullable, so collectors must handle having no cached schedule; updateTime falls back
     * to the current time when none was recorded.
     */
    fun cached(): Flow<WidgetWeeklySchedule?>
    fun updateTime(): Flow<Instant>
    suspend fun clear()
}
