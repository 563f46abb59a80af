/*
 * Keeps composable lambdas for the facility group selector as fields of a single object, so each
 * is built once and the same instance is returned on every read. Three small ones supply the title
 * text, the close icon and the apply-button label. Four more render FacilityGroupSelectorScreen
 * with fixed sample states: a loaded tree with a selection, a loaded tree with an oversized name
 * and no selection, loading, and failure. The sample trees come from createFakeFacilityGroupTree,
 * and every sample passes an onAction that ignores all actions, wrapped in remember so one
 * instance survives recomposition.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.R as CoreDesignSystemR
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.facility_selector.fake.createFakeFacilityGroupTree
import com.cybozu.garoon.mobile.strings.R

import java.io.IOException

/**
 * Being an object, its fields are initialized together on first access and then shared for the
 * rest of the process.
 */
internal object ComposableSingletonsFacilityGroupSelectorScreenKt {
    /**
     * The string is resolved at composition time through stringResource, so the text follows the
     * current configuration.
     */
    internal val title = @Composable {
        Text(text = stringResource(R.string.facility_group_selector_title))
    }

    /**
     * The content description gives screen readers a label, since the icon alone carries no text.
     */
    internal val closeIcon = @Composable {
        Icon(
            painter = painterResource(CoreDesignSystemR.drawable.close_24px),
            contentDescription = stringResource(R.string.selector_close_button_content_description)
        )
    }

    /**
     * The RowScope receiver lets this fill slots whose content runs inside a row, such as a
     * button's content.
     */
    internal val applyButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.selector_apply_button_label),
            style = MaterialTheme.typography.labelLarge
        )
    }

    /**
     * Group1 is expanded, with children 11 and 12, and Group2 is a sibling root. The selection is a
     * separate node built with the same id 11 and name as the first child.
     */
    internal val screenPreview = @Composable {
        FacilityGroupSelectorScreen(
            uiState = FacilityGroupSelectorUiState.Success(
                selectableFacilityGroups = listOf(
                    createFakeFacilityGroupTree(
                        id = UiFacilityGroupId("1"),
                        name = "Group1",
                        expand = true,
                        childTrees = listOf(
                            createFakeFacilityGroupTree(
                                id = UiFacilityGroupId("11"),
                                name = "Group1-1"
                            ),
                            createFakeFacilityGroupTree(
                                id = UiFacilityGroupId("12"),
                                name = "Group1-2"
                            )
                        )
                    ),
                    createFakeFacilityGroupTree(id = UiFacilityGroupId("2"), name = "Group2")
                )
            ),
            selectedFacilityGroup = createFakeFacilityGroupTree(
                id = UiFacilityGroupId("11"),
                name = "Group1-1"
            ),
            onAction = remember { { } }
        )
    }

    /**
     * The name of child 12 repeats a four-character string 100 times, giving 400 characters to
     * test the layout of a very long label. Nothing is selected.
     */
    internal val unselectedPreview = @Composable {
        FacilityGroupSelectorScreen(
            uiState = FacilityGroupSelectorUiState.Success(
                selectableFacilityGroups = listOf(
                    createFakeFacilityGroupTree(id = UiFacilityGroupId("1"), name = "Group1", expand = true,
                        childTrees = listOf(
                            createFakeFacilityGroupTree(id = UiFacilityGroupId("11"), name = "Group1-1"),
                            createFakeFacilityGroupTree(id = UiFacilityGroupId("12"), name = "長い名前".repeat(100)),
                        )
                    ),
                    createFakeFacilityGroupTree(id = UiFacilityGroupId("2"), name = "Group2"),
                )
            ),
            selectedFacilityGroup = null,
            onAction = remember { { } }
        )
    }

    /**
     * Loading carries no data, so both the tree and the selection are absent.
     */
    internal val loadingPreview = @Composable {
        FacilityGroupSelectorScreen(
            uiState = FacilityGroupSelectorUiState.Loading,
            selectedFacilityGroup = null,
            onAction = remember { { } }
        )
    }

    /**
     * The error wraps an IOException with no message in GaroonUiError.General.
     */
    internal val errorPreview = @Composable {
        FacilityGroupSelectorScreen(
            uiState = FacilityGroupSelectorUiState.Error(GaroonUiError.General(IOException())),
            selectedFacilityGroup = null,
            onAction = remember { { } }
        )
    }
}
