/*
 * Models the home schedule panel as loaded, refreshing, loading, disabled or failed.
 */
package com.cybozu.garoon.mobile.feature.home

import com.cybozu.garoon.mobile.core.model.schedule.DailyEvents
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

internal sealed interface HomeScheduleUiState {
    /**
     * Groups the states that already hold events to draw, so the UI can keep showing them during a
     * refresh.
     */
    sealed interface Displayable : HomeScheduleUiState {
        val events: Map<LocalDate, DailyEvents>
        val timeZone: TimeZone
    }

    data class Success(
        override val events: Map<LocalDate, DailyEvents>,
        override val timeZone: TimeZone,
    ) : Displayable

    /**
     * Keeps the previous events on screen while reloading, and isPullToRefresh records whether the
     * reload came from a pull gesture.
     */
    data class Refreshing(
        override val events: Map<LocalDate, DailyEvents>,
        override val timeZone: TimeZone,
        val isPullToRefresh: Boolean,
    ) : Displayable

    data object Loading : HomeScheduleUiState

    data object Disabled : HomeScheduleUiState

    data class Error(
        val error: GaroonUiError,
    ) : HomeScheduleUiState
}
