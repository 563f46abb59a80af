/*
 * Closed set of states for editing applications: loading, loaded, or failed with a GaroonUiError,
 * so a when over it needs no else branch.
 */
package com.cybozu.garoon.mobile.edit_applications

import com.cybozu.garoon.mobile.core.model.home.HomeAvailableApplication
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

sealed interface EditApplicationsUiState {
    data object Loading : EditApplicationsUiState

    /**
     * Loaded state splits applications into visible and invisible lists, and either list may be
     * empty.
     */
    data class Success(
        val visibleApplications: List<HomeAvailableApplication>,
        val invisibleApplications: List<HomeAvailableApplication>,
    ) : EditApplicationsUiState

    data class Error(val cause: GaroonUiError) : EditApplicationsUiState
}
