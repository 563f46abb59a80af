/*
 * Copies the file-attachment permission from each emitted settings value into the view model; no
 * other setting is read.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleSettings

import kotlinx.coroutines.flow.FlowCollector

internal class SettingsCollector(
    private val viewModel: ScheduleEventDetailViewModel,
) : FlowCollector<ScheduleSettings> {
    override suspend fun emit(settings: ScheduleSettings) {
        viewModel._canAttachFile.value = settings.allowFileAttachments
    }
}
