/*
 * Shows a picker where the user chooses one organization or, when roles are allowed, one role, and
 * hands that choice back to the caller. The route collects the view model's state and forwards tab
 * changes and selections to the view model. Apply and cancel both call onPopBackStack: apply
 * passes the current selection, cancel passes null. The screen keeps no selection of its own; it
 * renders uiState, shows tab chips only when roles can be selected, and picks the organization or
 * role list from the selected tab.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cybozu.garoon.mobile.core.designsystem.component.GaroonFilterChip
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.component.MultipleEventsCutter
import com.cybozu.garoon.mobile.feature.user_selector.organization.OrganizationListContent
import com.cybozu.garoon.mobile.feature.user_selector.role.RoleListContent
import com.cybozu.garoon.mobile.strings.R

@Composable
fun OrganizationSelectorRoute(
    onPopBackStack: (SelectedOrganizationOrRole?) -> Unit = {},
    viewModel: OrganizationSelectorViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so state emitted in the background
    // is picked up on return rather than consumed while hidden.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val canSelectRole = viewModel.canSelectRole
    // Keyed remember keeps the cancel, tab and select callbacks as the same instances across
    // recompositions, rebuilding them only when onPopBackStack or the view model changes; onApply
    // is deliberately unremembered so it is rebuilt with each new uiState.
    OrganizationSelectorScreen(
        uiState = uiState,
        canSelectRole = canSelectRole,
        // Reads the latest selection at click time
        onApply = { onPopBackStack(uiState.selection) },
        onCancel = remember(onPopBackStack) { { onPopBackStack(null) } },
        onTabChange = remember(viewModel) { viewModel::onTabChange },
        onSelect = remember(viewModel) { viewModel::onSelect },
    )
}

@Composable
fun OrganizationSelectorScreen(
    uiState: OrganizationSelectorUiState,
    canSelectRole: Boolean,
    onApply: () -> Unit,
    onCancel: () -> Unit,
    onTabChange: (OrganizationSelectorTab) -> Unit,
    onSelect: (selection: SelectedOrganizationOrRole) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so it survives recomposition, and passed to whichever list is showing so messages
    // from either tab appear in this one scaffold.
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold(
        modifier = modifier,
        topBar = {
            val title = if (canSelectRole) {
                stringResource(R.string.organization_role_selector_title)
            } else {
                stringResource(R.string.organization_selector_title)
            }
            GaroonTopAppBar(
                title = title,
                navigationIcon = {
                    IconButton(onCancel, content = ComposableSingletonsOrganizationSelectorScreenKt.closeIcon)
                },
                actions = {
                    val multipleEventsCutter = remember { MultipleEventsCutter() }
                    Button(
                        onClick = remember(multipleEventsCutter, onApply) { {
                            // The cutter is remembered once, but this lambda is rebuilt whenever
                            // onApply changes, which the route causes on every uiState change. The
                            // button is enabled only while selection is non-null, so apply returns
                            // a real choice and cancel is the only path that returns null.
                            multipleEventsCutter.processEvent(onApply)
                        } },
                        enabled = uiState.selection != null,
                        contentPadding = PaddingValues(12.dp, 0.dp),
                        content = ComposableSingletonsOrganizationSelectorScreenKt.applyButtonLabel,
                    )
                    Spacer(Modifier.width(12.dp))
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // Hiding the chips only removes the way to switch tabs; the list below still follows
            // selectedTab.
            if (canSelectRole) {
                SelectorTabChips(
                    tab = uiState.selectedTab,
                    onTabChange = onTabChange,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            when (uiState.selectedTab) {
                OrganizationSelectorTab.Organization -> {
                    OrganizationListContent(
                        selection = uiState.selection,
                        onSelect = onSelect,
                        snackbarHostState = snackbarHostState,
                        modifier = Modifier.padding(top = 8.dp),
                    )
                }

                OrganizationSelectorTab.Role -> {
                    // Only a SelectedRole marks a row here. If the selection is an organization
                    // picked on the other tab, the cast yields null and no role appears selected,
                    // although the selection itself is kept.
                    val selection = uiState.selection as? SelectedRole
                    RoleListContent(
                        selectedRoleId = selection?.id,
                        onSelect = onSelect,
                        snackbarHostState = snackbarHostState,
                        modifier = Modifier.padding(top = 8.dp),
                    )
                }
            }
        }
    }
}

/**
 * Renders one filter chip per tab on an elevated strip. Each chip is marked selected when tab
 * equals its own value, and a click reports that fixed value to onTabChange rather than toggling.
 */
@Composable
private fun SelectorTabChips(
    tab: OrganizationSelectorTab,
    onTabChange: (OrganizationSelectorTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(modifier = modifier, shadowElevation = 3.dp) {
        Row(
            modifier = Modifier.padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        ) {
            // Each chip's click lambda is remembered against onTabChange, so it is recreated only
            // when the callback changes. For example, tapping the Role chip while Organization is
            // current calls onTabChange(Role).
            GaroonFilterChip(
                selected = tab == OrganizationSelectorTab.Organization,
                label = stringResource(R.string.organization_role_selector_organization_tab_label),
                onClick = remember(onTabChange) { { onTabChange(OrganizationSelectorTab.Organization) } },
            )
            GaroonFilterChip(
                selected = tab == OrganizationSelectorTab.Role,
                label = stringResource(R.string.organization_role_selector_role_tab_label),
                onClick = remember(onTabChange) { { onTabChange(OrganizationSelectorTab.Role) } },
            )
        }
    }
}
