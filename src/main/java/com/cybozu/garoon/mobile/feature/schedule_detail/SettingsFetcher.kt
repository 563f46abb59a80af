/*
 * Fetches schedule settings from the view model's settings repository and returns the result
 * unchanged.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleSettings

internal class SettingsFetcher(private val viewModel: ScheduleEventDetailViewModel) {
    suspend operator fun invoke(): ScheduleSettings =
        viewModel.scheduleSettingsRepository.fetch()
}
