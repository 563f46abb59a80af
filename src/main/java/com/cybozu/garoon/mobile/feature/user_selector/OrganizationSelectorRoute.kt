/*
 * Serializable screen arguments: an optional preselection, null by default, and a role-selection
 * flag, false by default.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import kotlinx.serialization.Serializable

@Serializable
data class OrganizationSelectorRoute(
    val selected: SelectedOrganizationOrRole? = null,
    val canSelectRole: Boolean = false
)
