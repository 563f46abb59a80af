/*
 * Loads facility groups through the search use case, converts them into a tree with the previously
 * selected group expanded, and publishes each step as a StateFlow of UI states. getFacilityGroups
 * moves the state through Loading to Success or Error. changeFacilityExpand rewrites only a
 * Success state, so expand toggles take effect only once a load has succeeded.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_group_selector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.usecase.SearchFacilityGroupsUseCase
import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FacilityGroupSelectorViewModel @Inject constructor(
    private val searchFacilityGroupsUseCase: SearchFacilityGroupsUseCase,
    reauthenticationLauncher: ReauthenticationLauncher
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {

    private val _uiState =
        MutableStateFlow<FacilityGroupSelectorUiState>(FacilityGroupSelectorUiState.Initial)
    val uiState = _uiState.asStateFlow()

    fun getFacilityGroups(selectedFacilityGroup: FacilityGroupTree?) {
        viewModelScope.launch {
            authRecoveryCall(
                block = {
                    searchFacilityGroupsUseCase()
                },
                onStart = {
                    _uiState.value = FacilityGroupSelectorUiState.Loading
                },
                onError = { exception ->
                    _uiState.value = FacilityGroupSelectorUiState.Error(
                        if (exception is GaroonApiError) {
                            GaroonUiError.Api(exception)
                        } else {
                            GaroonUiError.General(exception)
                        }
                    )
                },
            ) {
                // The trailing lambda receives the use case result; the selected group's expansion
                // is applied before publishing, so the first Success already shows it opened.
                val facilityGroups = it.toFacilityGroupTree()
                val expandedFacilityGroups = facilityGroups.expandSelectedFacilityGroup(selectedFacilityGroup)
                _uiState.value = FacilityGroupSelectorUiState.Success(expandedFacilityGroups)
            }
        }
    }

    fun changeFacilityExpand(target: FacilityGroupTree) {
        // update recomputes from the current value, so a toggle applies to whatever tree was last
        // published.
        _uiState.update {
            when (it) {
                is FacilityGroupSelectorUiState.Success -> {
                    it.copy(
                        selectableFacilityGroups = updateFacilityExpand(
                            it.selectableFacilityGroups,
                            target
                        )
                    )
                }

                // Toggles arriving before a successful load, or after an error, are ignored.
                FacilityGroupSelectorUiState.Initial -> it
                FacilityGroupSelectorUiState.Loading -> it

                is FacilityGroupSelectorUiState.Error -> it
            }
        }
    }

    // Toggles the expand flag of the matching tree and recurses into the children of all others
    private fun updateFacilityExpand(
        facilityGroups: List<FacilityGroupTree>,
        target: FacilityGroupTree
    ): List<FacilityGroupTree> {
        return facilityGroups.map { tree ->
            if (tree.id == target.id) {
                // The matching node's children are not visited, so a toggle with id 5 flips only
                // that node and leaves its descendants' expand flags as they were.
                tree.copy(expand = !tree.expand)
            } else {
                tree.copy(
                    childTrees = updateFacilityExpand(tree.childTrees, target)
                )
            }
        }
    }
}
