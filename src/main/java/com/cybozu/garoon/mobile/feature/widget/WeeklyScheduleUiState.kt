/*
 * Models the three states the weekly widget can show: loading, an error carrying its code string,
 * or success holding the weekly schedule.
 */
package com.cybozu.garoon.mobile.feature.widget

import com.cybozu.garoon.mobile.core.model.today_schedule_widget.WidgetWeeklySchedule

internal sealed interface WeeklyScheduleUiState {
    data object Loading : WeeklyScheduleUiState

    data class Error(
        val errorCode: String
    ) : WeeklyScheduleUiState

    data class Success(
        val widgetWeeklySchedule: WidgetWeeklySchedule
    ) : WeeklyScheduleUiState
}
