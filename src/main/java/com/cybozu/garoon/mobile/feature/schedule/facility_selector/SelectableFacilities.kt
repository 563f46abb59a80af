/*
 * Describes the search result list as one of four states: not yet searched, loading, facilities
 * found, or a UI error.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_selector

import com.cybozu.garoon.mobile.core.ui.GaroonUiError

sealed interface SelectableFacilities {
    data object Initial : SelectableFacilities
    data object Loading : SelectableFacilities
    data class Success(val facilities: List<UiFacility>) : SelectableFacilities
    data class Error(val searchError: GaroonUiError) : SelectableFacilities
}
