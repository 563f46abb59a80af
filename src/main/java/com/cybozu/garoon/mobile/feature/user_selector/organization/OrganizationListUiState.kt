/*
 * Models the organization list screen as one of three states: loading, loaded trees plus
 * loadingIds, or a failure holding a GaroonUiError.
 */
package com.cybozu.garoon.mobile.feature.user_selector.organization

import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.OrganizationTree
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

internal sealed interface OrganizationListUiState {
    data object Loading : OrganizationListUiState
    /**
     * loadingIds may name nodes inside organizations, as the loaded sample does for tree 2.
     */
    data class Success(
        val organizations: List<OrganizationTree>,
        val loadingIds: Set<OrganizationId>,
    ) : OrganizationListUiState

    data class Error(val error: GaroonUiError) : OrganizationListUiState
}
