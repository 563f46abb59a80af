package com.cybozu.garoon.mobile.feature.facility_selector

import com.cybozu.garoon.mobile.core.ui.GaroonUiError

/**
 * Load state of the facility group tree. The selected group is held apart from this state.
 */
sealed interface FacilityGroupSelectorUiState {
    data object Initial : FacilityGroupSelectorUiState

    data object Loading : FacilityGroupSelectorUiState

    data class Success(
        val selectableFacilityGroups: List<FacilityGroupTree>,
    ) : FacilityGroupSelectorUiState

    data class Error(
        val error: GaroonUiError,
    ) : FacilityGroupSelectorUiState
}
