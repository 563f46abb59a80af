/*
 * Holds the immutable state of the facility selector screen. Each transition method returns a new
 * state through copy, so callers replace the whole value rather than mutate it. A search first
 * moves the selectable list to Loading through a keyword or group transition, and then toSuccess
 * or toError settles it.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_selector

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.FacilityGroupTree
import com.cybozu.garoon.mobile.feature.schedule.registry.DateTimeInput
import com.cybozu.garoon.mobile.strings.R

data class FacilitySelectorUiState(
    val mode: FacilitySelectorMode?,
    val usageTimeRange: DateTimeInput?,
    val shouldShowFacilitySelector: Boolean,
    val searchKeyword: String,
    val selectableFacilities: SelectableFacilities,
    val selectedFacilities: List<UiFacility>,
    val selectedFacilityGroup: FacilityGroupTree?,
    val isLoadingSelectedFacilities: Boolean,
) {
    /**
     * Only Confirm mode limits the selection. For example, 11 selected facilities give true in
     * Confirm mode, but false in any other mode or when mode is null.
     */
    val isTooManyFacilities = (mode == FacilitySelectorMode.Confirm) && (selectedFacilities.size > 10)
    val shouldShowUnavailableFacilityDescription = (usageTimeRange != null)

    @Composable
    fun title(): String = if (mode == FacilitySelectorMode.Confirm) {
        stringResource(R.string.facility_selector_from_confirm_title)
    } else {
        stringResource(R.string.facility_selector_from_registry_title)
    }

    /**
     * Keeps the typed keyword but drops any chosen group, so a keyword search and a group filter
     * are not both left set.
     */
    fun toSearchingWithKeyword(): FacilitySelectorUiState = copy(
        selectableFacilities = SelectableFacilities.Loading,
        selectedFacilityGroup = null,
    )

    /**
     * The mirror case: the keyword is cleared so that only the group filters the results.
     */
    fun toSearchingWithGroup(target: FacilityGroupTree): FacilitySelectorUiState = copy(
        searchKeyword = "",
        selectableFacilities = SelectableFacilities.Loading,
        selectedFacilityGroup = target,
    )

    fun toSuccess(facilities: List<UiFacility>) = copy(
        selectableFacilities = SelectableFacilities.Success(facilities),
    )

    /**
     * API failures become GaroonUiError.Api and any other Throwable becomes General. The
     * selected-facilities loading flag is also reset, so a failure does not leave it true.
     */
    fun toError(cause: Throwable): FacilitySelectorUiState = copy(
        selectableFacilities = SelectableFacilities.Error(
            if (cause is GaroonApiError) GaroonUiError.Api(cause) else GaroonUiError.General(cause)
        ),
        isLoadingSelectedFacilities = false,
    )

    companion object {
        val empty = FacilitySelectorUiState(
            mode = null,
            usageTimeRange = null,
            shouldShowFacilitySelector = false,
            searchKeyword = "",
            selectableFacilities = SelectableFacilities.Initial,
            selectedFacilities = emptyList(),
            selectedFacilityGroup = null,
            isLoadingSelectedFacilities = false,
        )
    }
}
