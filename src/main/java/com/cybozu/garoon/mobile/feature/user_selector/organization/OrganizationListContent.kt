/*
 * Shows a selectable organization hierarchy for the user selector and reports the chosen
 * organization, or the "unassigned users" entry, to the caller. The Hilt-backed overload reads
 * OrganizationListUiState from OrganizationListViewModel, routes error events to a snackbar, and
 * passes the state to a stateless overload. That overload picks a spinner, an error screen or the
 * tree. The tree builds a LazyColumn by walking OrganizationTree recursively, and expand taps go
 * back to the view model's onExpandChange. Selection is not held here; the caller owns it and
 * passes it back in as `selection`.
 */
package com.cybozu.garoon.mobile.feature.user_selector.organization

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.R as CoreDesignSystemR
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.OrganizationTree
import com.cybozu.garoon.mobile.core.ui.CollectAndShowSnackbar
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.user_selector.SelectedOrganization
import com.cybozu.garoon.mobile.feature.user_selector.SelectedOrganizationOrRole
import com.cybozu.garoon.mobile.feature.user_selector.SelectedUnassignedUsers
import com.cybozu.garoon.mobile.strings.R

/**
 * Stateful entry point that turns view model state and events into calls on the stateless overload
 * below. It converts a tapped tree into a selection through the view model before calling
 * onSelect.
 */
@Composable
internal fun OrganizationListContent(
    selection: SelectedOrganizationOrRole?,
    onSelect: (SelectedOrganizationOrRole) -> Unit,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    viewModel: OrganizationListViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on Unit, so retryIfError runs once each time this composable enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.retryIfError()
    }

    val context = LocalContext.current
    // Collects viewModel.errorEvent and shows each error's message in the given snackbar host. The
    // context is captured here because the message lambda runs outside composition.
    com.cybozu.garoon.mobile.core.ui.CollectAndShowSnackbar(
        sharedFlow = viewModel.errorEvent,
        snackbarHostState = snackbarHostState,
        getMessage = { error -> error.errorMessage(context) },
    )

    // Expand toggles go straight to the view model. Selecting an organization maps the tree with
    // toSelectedOrganization, and the unassigned row always reports the SelectedUnassignedUsers
    // object.
    OrganizationListContent(
        uiState = uiState,
        selection = selection,
        onSelectTree = { tree -> onSelect(viewModel.toSelectedOrganization(tree)) },
        onSelectUnassigned = { onSelect(SelectedUnassignedUsers) },
        onExpandChange = viewModel::onExpandChange,
        modifier = modifier,
    )
}

@Composable
internal fun OrganizationListContent(
    uiState: OrganizationListUiState,
    selection: SelectedOrganizationOrRole?,
    onSelectTree: (OrganizationTree) -> Unit,
    onSelectUnassigned: () -> Unit,
    onExpandChange: (OrganizationTree) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when is exhaustive over Loading, Error and Success, so each state fills the given
    // modifier's area differently.
    when (uiState) {
        OrganizationListUiState.Loading -> {
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }

        is OrganizationListUiState.Error -> {
            // The error text is resolved from the current context, so it follows the active locale
            // and configuration.
            val context = LocalContext.current
            GaroonErrorContent(
                modifier = modifier.fillMaxSize(),
                errorMessage = uiState.error.errorMessage(context),
            )
        }

        is OrganizationListUiState.Success -> {
            // Only a SelectedOrganization gives an id to highlight. Any other selection type, or
            // null, leaves every organization radio unchecked, and the unassigned radio is checked
            // only for SelectedUnassignedUsers.
            OrganizationTreeContent(
                organizations = uiState.organizations,
                selectedOrganizationId = (selection as? SelectedOrganization)?.id,
                isUnassignedSelected = selection is SelectedUnassignedUsers,
                loadingIds = uiState.loadingIds,
                onSelectTree = onSelectTree,
                onSelectUnassigned = onSelectUnassigned,
                onExpandChange = onExpandChange,
                modifier = modifier,
            )
        }
    }
}

/**
 * 組織の階層表示
 */
@Composable
private fun OrganizationTreeContent(
    organizations: List<OrganizationTree>,
    selectedOrganizationId: OrganizationId?,
    isUnassignedSelected: Boolean,
    loadingIds: Set<OrganizationId>,
    onSelectTree: (OrganizationTree) -> Unit,
    onSelectUnassigned: () -> Unit,
    onExpandChange: (OrganizationTree) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Horizontal padding applies to the whole list, and the 32dp bottom content padding lets the
    // last row scroll clear of the bottom edge.
    LazyColumn(
        modifier = modifier.padding(horizontal = 8.dp),
        contentPadding = PaddingValues(bottom = 32.dp),
    ) {
        // Each root organization expands into one or more list items. The unassigned-users row is
        // added after them, so it is always last.
        organizations.forEach { tree ->
            organizationItem(
                tree = tree,
                selectedOrganizationId = selectedOrganizationId,
                loadingNodeIds = loadingIds,
                onSelect = onSelectTree,
                onExpandChange = onExpandChange,
            )
        }
        item {
            UnassignedUsersItem(
                selected = isUnassignedSelected,
                onSelect = onSelectUnassigned,
            )
        }
    }
}

/**
 * Organization を再帰的に表示する LazyListScope の拡張
 */
private fun LazyListScope.organizationItem(
    tree: OrganizationTree,
    selectedOrganizationId: OrganizationId?,
    loadingNodeIds: Set<OrganizationId>,
    indentCount: Int = 0,
    onSelect: (OrganizationTree) -> Unit = {},
    onExpandChange: (OrganizationTree) -> Unit = {},
) {
    // Emits one item for this node, then recurses while the list scope is being built, so every
    // visible node in an expanded subtree becomes its own flat item. For example, if root A is
    // expanded with children B and C, and B is collapsed, the items are A at 0dp, B at 20dp, C at
    // 20dp, then the unassigned row.
    item {
        OrganizationItem(
            tree = tree,
            selected = tree.id == selectedOrganizationId,
            isLoading = loadingNodeIds.contains(tree.id),
            // 階層の深さに応じて 20dp ずつインデントする
            modifier = Modifier.padding(start = 20.dp * indentCount),
            onSelect = onSelect,
            onExpandChange = onExpandChange,
        )
    }

    // Children are emitted only while this node is expanded. A null childTrees emits nothing even
    // when expand is true, and each level adds one to indentCount.
    if (tree.expand) {
        tree.childTrees?.forEach {
            organizationItem(
                tree = it,
                selectedOrganizationId = selectedOrganizationId,
                loadingNodeIds = loadingNodeIds,
                indentCount = indentCount + 1,
                onSelect = onSelect,
                onExpandChange = onExpandChange,
            )
        }
    }
}

@Composable
private fun OrganizationItem(
    tree: OrganizationTree,
    selected: Boolean,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    onSelect: (OrganizationTree) -> Unit = {},
    onExpandChange: (OrganizationTree) -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The leading button toggles expansion. It is disabled for leaves and while this node's id
        // is in loadingIds, so repeated taps cannot fire during a load.
        IconButton(
            onClick = { onExpandChange(tree) },
            enabled = tree.hasChildren && !isLoading,
        ) {
            // While loading, a small spinner replaces the arrow. Leaves show nothing, but the
            // button still takes up its slot, which keeps names aligned across siblings.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp))
            } else if (tree.hasChildren) {
                // The arrow turns from 0° to 90° when expanded and animates between the two angles
                // instead of jumping.
                val angle by animateFloatAsState(
                    targetValue = if (tree.expand) 90f else 0f,
                    label = "organizationExpandAnimation",
                )
                // The accessibility label describes the action the tap will perform, so an
                // expanded node announces collapse.
                val description = if (tree.expand) {
                    stringResource(R.string.organization_selector_collapse_button_content_description)
                } else {
                    stringResource(R.string.organization_selector_expand_button_content_description)
                }

                Icon(
                    painter = painterResource(CoreDesignSystemR.drawable.arrow_right_40px),
                    contentDescription = description,
                    modifier = Modifier.graphicsLayer {
                        // The angle is read inside the graphicsLayer block, so each animation
                        // frame only redraws the icon and does not recompose the row.
                        rotationZ = angle
                    },
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
        // The name area and the radio button both call onSelect with the same tree, so tapping
        // either one selects the node. Expansion is handled only by the leading button.
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable(onClick = { onSelect(tree) }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Long names wrap to at most two lines and end with an ellipsis. The weight lets the
            // text take the space left over after the radio button.
            Text(
                modifier = Modifier.weight(1f),
                text = tree.name,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium,
            )
            RadioButton(
                selected = selected,
                onClick = { onSelect(tree) },
            )
        }
    }
}

@Composable
private fun UnassignedUsersItem(
    selected: Boolean,
    onSelect: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The disabled, empty IconButton takes the same leading width as the expand button in
        // OrganizationItem, so this label lines up with root-level organization names.
        IconButton(
            onClick = { },
            enabled = false,
        ) {
        }
        // Follows the same layout as an organization row, with the label and radio both calling
        // onSelect.
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable(onClick = onSelect),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.organization_selector_unassigned_user_label),
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium,
            )
            RadioButton(
                selected = selected,
                onClick = onSelect,
            )
        }
    }
}

/**
 * Success preview. It covers nested expanded parents, a long name cut at two lines, a selected
 * child, and node 2 marked as loading.
 */
@Preview
@Composable
fun OrganizationListContentPreview() {
    // Renders the preview content inside GaroonMobileTheme so colors and typography match the app.
    GaroonMobileTheme(content = ComposableSingletonsOrganizationListContentKt.successPreview)
}

@Preview
@Composable
fun OrganizationListContentLoadingPreview() {
    GaroonMobileTheme(content = ComposableSingletonsOrganizationListContentKt.loadingPreview)
}

/**
 * Shows the full-screen error content for a general error.
 */
@Preview
@Composable
fun OrganizationListContentErrorPreview() {
    GaroonMobileTheme(content = ComposableSingletonsOrganizationListContentKt.errorPreview)
}
