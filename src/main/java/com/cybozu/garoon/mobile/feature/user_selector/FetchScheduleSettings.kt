/*
 * Suspends until the schedule settings repository returns the settings, then returns them
 * unchanged.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleSettings

internal suspend fun UserSelectorViewModel.fetchScheduleSettings(): ScheduleSettings {
    return scheduleSettingsRepository.fetch()
}
