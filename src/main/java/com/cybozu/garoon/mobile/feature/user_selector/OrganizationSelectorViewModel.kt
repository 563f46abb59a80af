/*
 * Holds the organization-or-role selector's screen state, built once from the route arguments in
 * the saved state. It exposes that state as a read-only StateFlow that onTabChange and onSelect
 * each update independently. Callers read canSelectRole directly from the route.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class OrganizationSelectorViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val route = savedStateHandle.getOrganizationSelectorRoute()

    val canSelectRole = route.canSelectRole

    private val _uiState = MutableStateFlow(
        OrganizationSelectorUiState(
            selectedTab = when (route.selected) {
                is SelectedOrganization, null, SelectedUnassignedUsers -> {
                    OrganizationSelectorTab.Organization
                }

                is SelectedRole -> OrganizationSelectorTab.Role
            },
            selection = route.selected
        )
    )
    val uiState: StateFlow<OrganizationSelectorUiState> = _uiState.asStateFlow()

    fun onTabChange(tab: OrganizationSelectorTab) {
        // Switching tabs keeps the current selection unchanged.
        _uiState.update { it.copy(selectedTab = tab) }
    }

    fun onSelect(selection: SelectedOrganizationOrRole) {
        _uiState.update { it.copy(selection = selection) }
    }
}
