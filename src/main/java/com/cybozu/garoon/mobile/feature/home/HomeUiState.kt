/*
 * Combines the applications and schedule sub-states with the micro-survey state and two feature
 * flags into one home screen state. The loading, refreshing and error values are derived once at
 * construction from the two sub-states, so a new instance is needed whenever either sub-state
 * changes.
 */
package com.cybozu.garoon.mobile.feature.home

import com.cybozu.garoon.mobile.core.model.micro_survey.MicroSurveyState
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

internal data class HomeUiState(
    val applicationsUiState: HomeApplicationsUiState,
    val scheduleUiState: HomeScheduleUiState,
    val microSurveyState: MicroSurveyState,
    val shouldShowFeedbackMenu: Boolean,
    val isSharedEventsRestricted: Boolean
) {
    /**
     * True only while both sub-states are Loading; once either one leaves Loading, for example
     * when applications have loaded but the schedule has not, this is false.
     */
    val isLoading = applicationsUiState == HomeApplicationsUiState.Loading &&
        scheduleUiState == HomeScheduleUiState.Loading
    /**
     * Both refresh flags read the same Refreshing state and split on isPullToRefresh, so at most
     * one of them is true, and both are false for any other schedule state.
     */
    val isPullToRefreshing = scheduleUiState.let {
        it is HomeScheduleUiState.Refreshing && it.isPullToRefresh
    }
    val isAutoRefreshing = scheduleUiState.let {
        it is HomeScheduleUiState.Refreshing && !it.isPullToRefresh
    }
    /**
     * Only schedule errors are surfaced here; the applications state is not checked.
     */
    val error: GaroonUiError? = (scheduleUiState as? HomeScheduleUiState.Error)?.error

    companion object {
        /**
         * Starting state: both sub-states are Loading, so isLoading is true and error is null.
         */
        val Initial = HomeUiState(
            applicationsUiState = HomeApplicationsUiState.Loading,
            scheduleUiState = HomeScheduleUiState.Loading,
            microSurveyState = MicroSurveyState.Empty,
            shouldShowFeedbackMenu = false,
            isSharedEventsRestricted = false
        )
    }
}
