package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleSettings

/**
 * Schedule settings fetched from Garoon are held here until clear() drops them.
 */
interface ScheduleSettingsRepository {
    /**
     * Gets the schedule settings from Garoon.
     */
    suspend fun fetch(): ScheduleSettings

    /**
     * Clears the held schedule settings.
     */
    fun clear()
}
