/*
 * Models the home application list as either still loading or loaded with the available
 * applications.
 */
package com.cybozu.garoon.mobile.feature.home

import com.cybozu.garoon.mobile.core.model.home.HomeAvailableApplication

internal sealed interface HomeApplicationsUiState {
    data object Loading : HomeApplicationsUiState
    data class Success(
        val applications: List<HomeAvailableApplication>,
    ) : HomeApplicationsUiState
}
