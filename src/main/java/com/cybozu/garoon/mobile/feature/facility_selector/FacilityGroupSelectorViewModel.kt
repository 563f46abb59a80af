/*
 * Holds the state of a facility group picker that loads the group tree once, when the ViewModel is
 * created. The route read from saved state supplies the group that starts out selected. Loading
 * goes through authRecoveryCall, which comes from the delegated ReauthenticationLauncher, and
 * moves the UI state from Initial to Loading and then to Success or Error. Expand toggles rebuild
 * the loaded tree, while the current selection is kept in its own flow.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.cybozu.garoon.mobile.core.domain.usecase.SearchFacilityGroupsUseCase
import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FacilityGroupSelectorViewModel
    @Inject
    constructor(
        savedStateHandle: SavedStateHandle,
        private val searchFacilityGroupsUseCase: SearchFacilityGroupsUseCase,
        reauthenticationLauncher: ReauthenticationLauncher,
    ) :
    ViewModel(),
    ReauthenticationLauncher by reauthenticationLauncher {
        // The type map lets toRoute decode the nullable FacilityGroupTree argument through
        // FacilityGroupTreeNavType.
        internal val route: FacilityGroupSelectorRoute =
            savedStateHandle.toRoute<FacilityGroupSelectorRoute>(
                mapOf(typeOf<FacilityGroupTree?>() to FacilityGroupTreeNavType),
            )

        private val _uiState: MutableStateFlow<FacilityGroupSelectorUiState> =
            MutableStateFlow(
                FacilityGroupSelectorUiState.Initial,
            )
        val uiState = _uiState.asStateFlow()

        // The flow is seeded from the route, so a selection shows even before the tree has loaded,
        // and it may be null.
        private val _selectedFacilityGroup: MutableStateFlow<FacilityGroupTree?> =
            MutableStateFlow(route.selectedFacilityGroup)
        val selectedFacilityGroup = _selectedFacilityGroup.asStateFlow()

        init {
            // Called from init, so the load runs once per ViewModel instance and not again each
            // time the screen is recomposed.
            getFacilityGroups()
        }

        fun handleAction(action: FacilityGroupSelectorAction) {
            when (action) {
                is FacilityGroupSelectorAction.OnExpandChange -> {
                    changeFacilityExpand(action.target)
                }

                is FacilityGroupSelectorAction.OnSelect -> {
                    // Only the selection flow changes, and the expand state of the tree is left as
                    // it is.
                    _selectedFacilityGroup.value = action.target
                }

                is FacilityGroupSelectorAction.OnApply -> {
                }

                is FacilityGroupSelectorAction.OnCancel -> {
                }
            }
        }

        private fun getFacilityGroups() {
            viewModelScope.launch {
                // onStart sets Loading before the call. A GaroonApiError becomes
                // GaroonUiError.Api, and any other error becomes General.
                authRecoveryCall(
                    block = { searchFacilityGroupsUseCase() },
                    onStart = { _uiState.value = FacilityGroupSelectorUiState.Loading },
                    onError = {
                        _uiState.value =
                            FacilityGroupSelectorUiState.Error(
                                if (it is GaroonApiError) GaroonUiError.Api(it) else GaroonUiError.General(it),
                            )
                    },
                    collector = { facilityGroups ->
                        _uiState.value =
                            FacilityGroupSelectorUiState.Success(
                                // Automatically expand the hierarchy of the selected facility group if it exists
                                facilityGroups.toFacilityGroupTree().expandSelectedFacilityGroup(
                                    route.selectedFacilityGroup,
                                ),
                            )
                    },
                )
            }
        }

        // A toggle made while the state is Initial, Loading or Error is dropped, because no tree
        // exists yet.
        private fun changeFacilityExpand(target: FacilityGroupTree) {
            // Update expand state of the target item
            _uiState.update { state ->
                when (state) {
                    is FacilityGroupSelectorUiState.Success -> {
                        state.copy(
                            selectableFacilityGroups =
                                updateFacilityExpand(
                                    state.selectableFacilityGroups,
                                    target,
                                ),
                        )
                    }

                    else -> state
                }
            }
        }

        // Nodes are matched by id and the tree is copied along the way. For example, if target B
        // is a child of A, A does not match and is copied with its children mapped, then B's
        // expand flag flips from false to true. The children of a matched node are not searched
        // further.
        private fun updateFacilityExpand(
            facilityGroups: List<FacilityGroupTree>,
            target: FacilityGroupTree,
        ): List<FacilityGroupTree> =
            facilityGroups.map { tree ->
                if (tree.id == target.id) {
                    tree.copy(expand = !tree.expand)
                } else {
                    tree.copy(childTrees = updateFacilityExpand(tree.childTrees, target))
                }
            }
    }
