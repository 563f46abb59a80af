/*
 * Holds the latest ScheduleSettings in memory only. get returns null until save is called, and
 * again after clear.
 */
package com.cybozu.garoon.mobile.core.data.datasource

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleSettings

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScheduleSettingsLocalDataSource @Inject constructor() {
    /**
     * Lives only as long as the singleton instance, so the value is lost when the process ends.
     */
    private var cache: ScheduleSettings? = null

    fun get(): ScheduleSettings? = cache

    fun save(scheduleSettings: ScheduleSettings) {
        cache = scheduleSettings
    }

    fun clear() {
        cache = null
    }
}
