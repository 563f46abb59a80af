/*
 * Shows a full-screen picker where the user picks one facility group from a tree of groups and
 * then applies or cancels the choice. The route reads two flows from the view model: the UI state
 * and the current selection. It sends Cancel and Apply back through the pop-back callback, and
 * passes every other action to the view model. The screen picks a spinner, an indented radio list
 * or an error message from the UI state. The list is built by a recursive helper that adds one row
 * per visible group and goes down only into expanded groups.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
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

import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.MultipleEventsCutter
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR

@Composable
fun FacilityGroupSelectorRoute(
  onPopBackStack: (FacilityGroupTree?) -> Unit = {},
  viewModel: FacilityGroupSelectorViewModel = hiltViewModel(),
) {
  // Both flows are collected only while the lifecycle is at least STARTED, so no updates arrive
  // while the screen is in the background.
  val uiState by viewModel.uiState.collectAsStateWithLifecycle()
  val selectedFacilityGroup by viewModel.selectedFacilityGroup.collectAsStateWithLifecycle()

  // The route returns null on Cancel. On Apply it returns the selection read when the click runs,
  // which can also be null if no group was ever picked. Select and expand actions never leave this
  // screen; the view model handles them.
  FacilityGroupSelectorScreen(
    uiState = uiState,
    selectedFacilityGroup = selectedFacilityGroup,
    onAction = { action ->
      when (action) {
        is FacilityGroupSelectorAction.OnCancel -> onPopBackStack(null)
        is FacilityGroupSelectorAction.OnApply -> onPopBackStack(selectedFacilityGroup)
        else -> viewModel.handleAction(action)
      }
    },
  )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FacilityGroupSelectorScreen(
  uiState: FacilityGroupSelectorUiState,
  selectedFacilityGroup: FacilityGroupTree?,
  onAction: (FacilityGroupSelectorAction) -> Unit,
  modifier: Modifier = Modifier,
) {
  Scaffold(
    modifier = modifier,
    topBar = {
      TopAppBar(
        title = ComposableSingletonsFacilityGroupSelectorScreenKt.title,
        actions = {
          val eventCutter = remember { MultipleEventsCutter() }
          val onApplyClick = remember(eventCutter, onAction) {
            {
              // The click goes through the remembered cutter rather than calling onAction
              // directly. Because the cutter is remembered, the same instance is kept across
              // recompositions.
              eventCutter.processEvent { onAction(FacilityGroupSelectorAction.OnApply) }
              // The explicit Unit makes the lambda's type () -> Unit whatever processEvent
              // returns, so it fits Button's onClick.
              Unit
            }
          }
          Button(
            onClick = onApplyClick,
            enabled = uiState is FacilityGroupSelectorUiState.Success,
            contentPadding = PaddingValues(
              horizontal = 12.dp,
              vertical = 0.dp
            ),
            content = ComposableSingletonsFacilityGroupSelectorScreenKt.applyButtonLabel,
          )
          Spacer(modifier = Modifier.width(14.dp))
        },
        navigationIcon = {
          val onCancelClick = remember(onAction) { { onAction(FacilityGroupSelectorAction.OnCancel) } }
          IconButton(
            onClick = onCancelClick,
            content = ComposableSingletonsFacilityGroupSelectorScreenKt.closeIcon,
          )
        }
      )
    },
    content = { innerPadding ->
      when (uiState) {
        // Initial and Loading look the same: a centred spinner, with Apply disabled because the
        // state is not Success.
        FacilityGroupSelectorUiState.Initial, FacilityGroupSelectorUiState.Loading -> {
          Box(
            modifier = Modifier
              .fillMaxSize()
              .padding(innerPadding),
            contentAlignment = Alignment.Center
          ) {
            CircularProgressIndicator()
          }
        }

        is FacilityGroupSelectorUiState.Success -> {
          LazyColumn(
            modifier = Modifier
              .padding(innerPadding)
              .padding(horizontal = 8.dp)
          ) {
            // Each root tree adds its own rows plus those of its expanded descendants, all in one
            // flat lazy list.
            uiState.selectableFacilityGroups.forEach { facilityGroupTree ->
              facilityGroupItem(
                facilityGroupTree = facilityGroupTree,
                selectedFacilityGroup = selectedFacilityGroup,
                onAction = onAction,
              )
            }
          }
        }

        is FacilityGroupSelectorUiState.Error -> {
          // The context is needed because the error turns itself into display text through it.
          val context = LocalContext.current
          GaroonErrorContent(
            errorMessage = uiState.error.errorMessage(context),
            modifier = Modifier
              .fillMaxSize()
              .padding(innerPadding)
          )
        }
      }
    }
  )
}

/**
 * Draws one row: an expand arrow, the group name, and a radio button. Both the name area and the
 * radio button send the same OnSelect action, so tapping either one selects the group.
 */
@Composable
private fun FacilityGroupItem(
  facilityGroupTree: FacilityGroupTree,
  selected: Boolean,
  modifier: Modifier = Modifier,
  onAction: (FacilityGroupSelectorAction) -> Unit = {},
) {
  Row(
    verticalAlignment = Alignment.CenterVertically,
    modifier = modifier
      .fillMaxWidth()
  ) {
    // Each callback is remembered with onAction and the tree as keys. A row that gets a changed
    // tree, for example one whose expand flag flipped, therefore builds lambdas that carry the new
    // tree.
    val onRadioClick = remember(onAction, facilityGroupTree) {
      { onAction(FacilityGroupSelectorAction.OnSelect(facilityGroupTree)) }
    }
    val onExpandClick = remember(onAction, facilityGroupTree) {
      { onAction(FacilityGroupSelectorAction.OnExpandChange(facilityGroupTree)) }
    }
    val onSelectFacility = remember(onAction, facilityGroupTree) {
      { onAction(FacilityGroupSelectorAction.OnSelect(facilityGroupTree)) }
    }
    // Leaf groups get a disabled button with no icon. The button still fills its fixed slot, so
    // leaf names line up with the names of their siblings.
    IconButton(
      onClick = onExpandClick,
      enabled = facilityGroupTree.childTrees.isNotEmpty()
    ) {
      if (facilityGroupTree.childTrees.isNotEmpty()) {
        // The arrow turns from 0 to 90 degrees when the group expands and back when it collapses.
        // With expand true the target is 90f, so the right-pointing arrow ends up pointing down.
        val rotate by animateFloatAsState(
          targetValue = if (facilityGroupTree.expand) 90f else 0f,
          label = "facilityGroupExpandAnimation",
        )
        Icon(
          painter = painterResource(DesignSystemR.drawable.arrow_right_40px),
          contentDescription = if (facilityGroupTree.expand) {
            stringResource(id = R.string.facility_selector_facility_group_dialog_expand_button_conent_description)
          } else {
            stringResource(id = R.string.facility_selector_facility_group_dialog_collapse_button_conent_description)
          },
          modifier = Modifier.graphicsLayer {
            rotationZ = rotate
          },
          tint = MaterialTheme.colorScheme.primary
        )
      }
    }
    // The weight gives this area all the width left after the arrow. The inner weighted Text then
    // pushes the radio button to the end of the row.
    Row(
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier
        .weight(1f)
        .clickable(onClick = onSelectFacility)
    ) {
      Text(
        text = facilityGroupTree.name,
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurface,
        modifier = Modifier.weight(1f),
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
      )
      RadioButton(
        selected = selected,
        onClick = onRadioClick
      )
    }
  }
}

/**
 * Recursively adds a group and then, in order, its visible descendants, each one level deeper.
 * Indentation is 20dp per level, so a grandchild of a root (indentCount 2) starts 40dp in. A row
 * counts as selected when its id matches the selection's id, so a match does not need the same
 * tree instance.
 */
private fun LazyListScope.facilityGroupItem(
  facilityGroupTree: FacilityGroupTree,
  selectedFacilityGroup: FacilityGroupTree?,
  indentCount: Int = 0,
  onAction: (FacilityGroupSelectorAction) -> Unit = {},
) {
  item {
    // Keyed by group id so the row's state stays with its group
    key(facilityGroupTree.id) {
      FacilityGroupItem(
        facilityGroupTree = facilityGroupTree,
        selected = facilityGroupTree.id == selectedFacilityGroup?.id,
        modifier = Modifier.padding(
          start = 20.dp * indentCount
        ),
        onAction = onAction
      )
    }
  }
  // A collapsed group hides its whole subtree, even when a descendant is the selected group.
  if (facilityGroupTree.expand) {
    facilityGroupTree.childTrees.forEach { child ->
      facilityGroupItem(
        facilityGroupTree = child,
        selectedFacilityGroup = selectedFacilityGroup,
        indentCount = indentCount + 1,
        onAction = onAction,
      )
    }
  }
}

/**
 * Preview with a child group selected under an expanded root.
 */
@Preview(showSystemUi = true)
@Composable
fun FacilityGroupSelectorPreview() {
  GaroonMobileTheme(content = ComposableSingletonsFacilityGroupSelectorScreenKt.screenPreview)
}

/**
 * Preview with nothing selected, so every radio button is off. One group has a very long name.
 */
@Preview(showSystemUi = true)
@Composable
fun FacilityGroupSelectorUnSelectedPreview() {
  GaroonMobileTheme(content = ComposableSingletonsFacilityGroupSelectorScreenKt.unselectedPreview)
}

/**
 * The loading state shows only the spinner, and Apply is disabled.
 */
@Preview(showSystemUi = true)
@Composable
fun FacilityGroupSelectorLoadingPreview() {
  GaroonMobileTheme {
    FacilityGroupSelectorScreen(
      uiState = FacilityGroupSelectorUiState.Loading,
      selectedFacilityGroup = null,
      onAction = {},
    )
  }
}

/**
 * The error state shows the message of a general error. Apply stays disabled.
 */
@Preview(showSystemUi = true)
@Composable
fun FacilityGroupSelectorErrorPreview() {
  GaroonMobileTheme(content = ComposableSingletonsFacilityGroupSelectorScreenKt.errorPreview)
}
