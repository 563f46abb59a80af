/*
 * Immutable screen state pairing the visible tab with the current selection, null when nothing is
 * chosen.
 */
package com.cybozu.garoon.mobile.feature.user_selector

data class OrganizationSelectorUiState(
    val selectedTab: OrganizationSelectorTab,
    val selection: SelectedOrganizationOrRole?
)
