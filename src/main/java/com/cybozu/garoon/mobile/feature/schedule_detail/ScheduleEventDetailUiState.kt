/*
 * Represents the schedule event detail screen as loading, as loaded with its detail, or as failed
 * with an error.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventChangedField
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

sealed interface ScheduleEventDetailUiState {
    data object Loading : ScheduleEventDetailUiState
    /**
     * Pairs the loaded detail with the set of changed fields to mark.
     */
    data class Success(
        val uiDetail: UiScheduleEventDetail,
        val markedChangedFields: Set<ScheduleEventChangedField>
    ) : ScheduleEventDetailUiState
    data class Error(val error: GaroonUiError) : ScheduleEventDetailUiState
}
