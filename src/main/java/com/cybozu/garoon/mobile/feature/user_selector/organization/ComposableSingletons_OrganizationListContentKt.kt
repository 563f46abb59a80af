/*
 * Ready-made composable lambdas that render OrganizationListContent with fixed inputs, one for
 * each list state: loading, loaded with a selection, and error, plus an empty slot. Every call
 * passes no-op lambdas for onSelectTree, onSelectUnassigned and onExpandChange, so taps and expand
 * toggles change nothing here. What each lambda draws depends only on its uiState and selection.
 * Being object-level vals, each lambda is created once and shared by all callers.
 */
package com.cybozu.garoon.mobile.feature.user_selector.organization

import androidx.compose.runtime.Composable
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.OrganizationTree
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.user_selector.SelectedOrganization
import java.io.IOException

// Shared composable contents: an empty slot and the organization list in its loaded, loading and error states.
object ComposableSingletonsOrganizationListContentKt {
    /**
     * Draws nothing; fits any place that needs a composable slot without content.
     */
    internal val emptySlot: @Composable (() -> Unit) = {}

    /**
     * Loading carries no organizations, and selection is null, so nothing is marked as selected.
     */
    internal val loadingPreview: @Composable (() -> Unit) = {
        OrganizationListContent(
            uiState = OrganizationListUiState.Loading,
            selection = null,
            onSelectTree = {},
            onSelectUnassigned = {},
            onExpandChange = {},
        )
    }

    /**
     * Three top-level trees. Tree 1 is expanded with children 11 and 12, and 12 is also expanded
     * with 121 and 122, giving three levels. Tree 2 has hasChildren true but no childTrees, and
     * its id is in loadingIds. Tree 3 gets a long name by repeating a string ten times. The
     * selection is 12 with ancestorIds [1], so the selected node sits on the second level under an
     * expanded parent.
     */
    internal val successPreview: @Composable (() -> Unit) = {
        OrganizationListContent(
            uiState = OrganizationListUiState.Success(
                organizations = listOf(
                    OrganizationTree(
                        id = OrganizationId(value = "1"),
                        name = "システム開発",
                        hasChildren = true,
                        childTrees = listOf(
                            OrganizationTree(
                                id = OrganizationId(value = "11"),
                                name = "モバイル開発",
                                hasChildren = false,
                            ),
                            OrganizationTree(
                                id = OrganizationId(value = "12"),
                                name = "Web開発",
                                hasChildren = true,
                                childTrees = listOf(
                                    OrganizationTree(
                                        id = OrganizationId(value = "121"),
                                        name = "フロントエンド",
                                        hasChildren = false,
                                    ),
                                    OrganizationTree(
                                        id = OrganizationId(value = "122"),
                                        name = "バックエンド",
                                        hasChildren = false,
                                    ),
                                ),
                                expand = true
                            )
                        ),
                        expand = true
                    ),
                    OrganizationTree(
                        id = OrganizationId(value = "2"),
                        name = "マーケティング",
                        hasChildren = true,
                    ),
                    OrganizationTree(
                        id = OrganizationId(value = "3"),
                        name = "名前の長いアイテム".repeat(10),
                        hasChildren = false,
                    ),
                ),
                loadingIds = setOf(OrganizationId(value = "2"))
            ),
            selection = SelectedOrganization(
                id = OrganizationId(value = "12"),
                name = "Web開発",
                ancestorIds = listOf(OrganizationId(value = "1"))
            ),
            onSelectTree = {},
            onSelectUnassigned = {},
            onExpandChange = {},
        )
    }

    /**
     * Error state wrapping a bare IOException in GaroonUiError.General.
     */
    internal val errorPreview: @Composable (() -> Unit) = {
        OrganizationListContent(
            uiState = OrganizationListUiState.Error(
                error = GaroonUiError.General(
                    cause = IOException()
                )
            ),
            selection = null,
            onSelectTree = {},
            onSelectUnassigned = {},
            onExpandChange = {},
        )
    }

}
