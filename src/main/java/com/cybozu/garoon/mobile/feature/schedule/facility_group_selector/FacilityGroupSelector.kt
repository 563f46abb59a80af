/*
 * Shows a screen for picking one facility group from a tree of groups, then reports the pick back
 * through a callback. The route collects the view model's UI state, asks it once to load the
 * groups, and sends expand and collapse taps to the view model. The screen keeps the pending pick
 * in local state and passes it on only when the apply button is pressed. In the Success state, a
 * recursive LazyListScope extension emits one row per visible node, and only expanded nodes show
 * their children. Rows count as selected when their id matches the pending pick's id, and the
 * previews feed fake trees through every UI state.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_group_selector

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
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
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.MultipleEventsCutter
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeFacilityGroupTree
import java.net.SocketTimeoutException
import com.cybozu.garoon.mobile.strings.R as StringsR

/**
 * Connects the view model to the stateless screen: the UI state is collected with lifecycle
 * awareness, and expand and collapse taps go straight to changeFacilityExpand, so the view model
 * owns each node's expand flag.
 */
@Suppress("FunctionName")
@Composable
fun FacilityGroupSelectorRoute(
    selectedFacilityGroup: FacilityGroupTree?,
    modifier: Modifier = Modifier,
    viewModel: FacilityGroupSelectorViewModel = hiltViewModel(),
    onFacilityGroupSelect: (FacilityGroupTree) -> Unit = {},
    onCancel: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Because the effect is keyed on Unit, loading starts once each time this route enters
    // composition; a later recomposition with a different selectedFacilityGroup does not start
    // another load.
    LaunchedEffect(Unit) { viewModel.getFacilityGroups(selectedFacilityGroup) }
    FacilityGroupSelectorScreen(
        uiState = uiState,
        modifier = modifier,
        selectedFacilityGroup = selectedFacilityGroup,
        onFacilityGroupSelect = onFacilityGroupSelect,
        onFacilityGroupExpandChange = viewModel::changeFacilityExpand,
        onCancel = onCancel,
    )
}

/**
 * Renders from uiState alone, except for the pending selection, which lives here so that tapping
 * rows never reaches the caller until the apply button is pressed.
 */
@Suppress("FunctionName")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FacilityGroupSelectorScreen(
    uiState: FacilityGroupSelectorUiState,
    selectedFacilityGroup: FacilityGroupTree?,
    modifier: Modifier = Modifier,
    onFacilityGroupSelect: (FacilityGroupTree) -> Unit = {},
    onFacilityGroupExpandChange: (FacilityGroupTree) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // This remember has no key, so only the first selectedFacilityGroup seeds the state; later
    // values of the parameter are ignored while this screen stays in composition. Plain remember
    // also drops the pending pick on a configuration change.
    val selectedState = remember { mutableStateOf(selectedFacilityGroup) }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(StringsR.string.facility_group_selector_title)) },
                navigationIcon = {
                    IconButton(
                        onClick = onCancel
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.arrow_back_24px),
                            contentDescription = stringResource(StringsR.string.common_go_back_button_content_description)
                        )
                    }
                },
                actions = {
                    val cutter = remember { MultipleEventsCutter() }
                    Button(
                        onClick = {
                            cutter.processEvent {
                                // When nothing was passed in and no row was tapped, the value is
                                // null and the click does nothing. Otherwise the caller gets the
                                // tree object from the most recent tap, or the one passed in.
                                selectedState.value?.let(onFacilityGroupSelect)
                            }
                        },
                        contentPadding = PaddingValues(
                            horizontal = 12.dp,
                            vertical = 0.dp
                        ),
                        enabled = uiState is FacilityGroupSelectorUiState.Success
                    ) {
                        Text(
                            text = stringResource(StringsR.string.facility_selector_facility_group_dialog_apply_button_label),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    Spacer(modifier = Modifier.width(14.dp))
                }
            )
        }
    ) {
        // Initial and Loading share the spinner branch, so the screen looks the same before the
        // load starts and while it runs.
        when (uiState) {
            FacilityGroupSelectorUiState.Initial,
            FacilityGroupSelectorUiState.Loading -> {
                // Each branch applies the Scaffold's content padding, which keeps the body below
                // the top app bar.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(it),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }

            is FacilityGroupSelectorUiState.Error -> {
                // The context is read here because errorMessage needs it to turn the error into
                // display text.
                val context = LocalContext.current
                GaroonErrorContent(
                    errorMessage = uiState.error.errorMessage(context),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(it),
                )
            }

            is FacilityGroupSelectorUiState.Success -> {
                LazyColumn(
                    modifier = Modifier
                        .padding(it)
                        .padding(horizontal = 8.dp)
                ) {
                    // Each top-level group may produce many lazy items, one per visible node.
                    // selectedState.value is read here, so a new tap recomposes the list and moves
                    // the radio mark. onSelectedChange changes only the local state.
                    uiState.selectableFacilityGroups.forEach { group ->
                        facilityGroupItem(
                            facilityGroupTree = group,
                            selectedFacilityGroup = selectedState.value,
                            onSelectedChange = { selectedState.value = it },
                            onExpandChange = onFacilityGroupExpandChange
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one tree row: an expand toggle, then a clickable label with a radio button that takes the
 * remaining width.
 */
@Composable
private fun FacilityGroupItem(
    tree: FacilityGroupTree,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onSelectedChange: (FacilityGroupTree) -> Unit = {},
    onExpandChange: (FacilityGroupTree) -> Unit = {}
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For leaf nodes the button is disabled and draws nothing, but its empty slot still takes
        // space, so leaf labels line up with their siblings' labels.
        IconButton(
            onClick = { onExpandChange(tree) },
            enabled = tree.childTrees.isNotEmpty()
        ) {
            if (tree.childTrees.isNotEmpty()) {
                // The chevron turns from 0 to 90 degrees when expand becomes true and animates
                // back when it becomes false; the animation follows the tree's flag and has no
                // state of its own.
                val rotation by animateFloatAsState(
                    targetValue = if (tree.expand) 90f else 0f,
                    label = "facilityGroupExpandAnimation"
                )
                // The rotation is applied in the graphics layer, so the icon turns while it is
                // drawn without changing its layout size.
                Icon(
                    modifier = Modifier.graphicsLayer { rotationZ = rotation },
                    painter = painterResource(R.drawable.arrow_right_40px),
                    tint = MaterialTheme.colorScheme.primary,
                    contentDescription = stringResource(
                        if (tree.expand) StringsR.string.facility_selector_facility_group_dialog_expand_button_conent_description
                        else StringsR.string.facility_selector_facility_group_dialog_collapse_button_conent_description
                    )
                )
            }
        }

        // Because the whole label area is clickable, a tap on the name selects the row just as a
        // tap on the radio button does; both call onSelectedChange with the same tree.
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable { onSelectedChange(tree) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Giving the text weight 1 pushes the radio button to the end of the row. Names longer
            // than two lines are cut off with an ellipsis.
            Text(
                modifier = Modifier.weight(1f),
                text = tree.name,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium
            )
            RadioButton(
                selected = selected,
                onClick = { onSelectedChange(tree) }
            )
        }
    }
}

/**
 * Emits one lazy item for this node and then calls itself for each child, one level deeper, but
 * only while the node is expanded. The indent is 20dp times the depth: for A1 → A2 → A3, A3 is at
 * depth 2 and gets 40dp of start padding.
 */
private fun LazyListScope.facilityGroupItem(
    facilityGroupTree: FacilityGroupTree,
    selectedFacilityGroup: FacilityGroupTree?,
    indentCount: Int = 0,
    onSelectedChange: (FacilityGroupTree) -> Unit = {},
    onExpandChange: (FacilityGroupTree) -> Unit = {}
) {
    // The item call has no key argument, so the lazy list tracks items by position. key(id) scopes
    // only the row's composition inside that item.
    item {
        key(facilityGroupTree.id) {
            FacilityGroupItem(
                tree = facilityGroupTree,
                selected = facilityGroupTree.id == selectedFacilityGroup?.id,
                modifier = Modifier.padding(start = 20.dp * indentCount),
                onExpandChange = onExpandChange,
                onSelectedChange = onSelectedChange
            )
        }
    }

    // A collapsed node emits no items for any of its descendants, even those whose own expand flag
    // is true. An expanded leaf emits nothing extra because its child list is empty.
    if (facilityGroupTree.expand) {
        facilityGroupTree.childTrees.forEach { childGroup ->
            facilityGroupItem(
                facilityGroupTree = childGroup,
                indentCount = indentCount + 1,
                selectedFacilityGroup = selectedFacilityGroup,
                onExpandChange = onExpandChange,
                onSelectedChange = onSelectedChange
            )
        }
    }
}

/**
 * The preview keeps the applied group in state and starts it at B1, so pressing apply in
 * interactive mode writes the pending pick back into that state.
 */
@Suppress("FunctionName")
@Composable
@Preview(showSystemUi = true, group = "Facility Group Selector")
fun FacilityGroupSelectorPreview() {
    GaroonMobileTheme {
        // Remembered so the preview's selected group survives recomposition.
        val state = remember {
            mutableStateOf(
                createFakeFacilityGroupTree(
                    id = UiFacilityGroupId("テスト設備グループB1"),
                    name = "テスト設備グループB1"
                )
            )
        }
        FacilityGroupSelectorScreen(
            uiState = FacilityGroupSelectorUiState.Success(
                selectableFacilityGroups = listOf(
                    createFakeFacilityGroupTree(
                        id = UiFacilityGroupId("テスト設備グループA1"),
                        name = "テスト設備グループA1",
                        childTrees = listOf(
                            createFakeFacilityGroupTree(
                                id = UiFacilityGroupId("テスト設備グループA2"),
                                name = "テスト設備グループA2",
                                childTrees = listOf(
                                    createFakeFacilityGroupTree(
                                        id = UiFacilityGroupId("テスト設備グループA3"),
                                        name = "テスト設備グループA3"
                                    )
                                )
                            )
                        )
                    ),
                    createFakeFacilityGroupTree(
                        id = UiFacilityGroupId("テスト設備グループB1"),
                        name = "テスト設備グループB1",
                        childTrees = listOf(
                            createFakeFacilityGroupTree(
                                id = UiFacilityGroupId("テスト設備グループB2"),
                                name = "テスト設備グループB2",
                                childTrees = listOf(
                                    createFakeFacilityGroupTree(
                                        id = UiFacilityGroupId("テスト設備グループB3"),
                                        name = "テスト設備グループB3"
                                    )
                                )
                            )
                        )
                    ),
                    createFakeFacilityGroupTree(
                        id = UiFacilityGroupId("この設備を予約するユーザが所属するグループ"),
                        name = "この設備を予約するユーザが所属するグループ"
                    ),
                )
            ),
            modifier = Modifier.padding(horizontal = 8.dp),
            selectedFacilityGroup = state.value,
            onFacilityGroupSelect = { state.value = it }
        )
    }
}

/**
 * Shows the same three-root tree with B1 passed in as a separate tree object. Because rows match
 * by id, the top-level B1 row shows as selected.
 */
@Suppress("FunctionName")
@Composable
@Preview(group = "Facility Group Selector")
fun FacilityGroupSelectorUnSelectedPreview() {
    GaroonMobileTheme {
        FacilityGroupSelectorScreen(
            uiState = FacilityGroupSelectorUiState.Success(
                selectableFacilityGroups = listOf(
                    createFakeFacilityGroupTree(
                        id = UiFacilityGroupId("テスト設備グループA1"),
                        name = "テスト設備グループA1",
                        childTrees = listOf(
                            createFakeFacilityGroupTree(
                                id = UiFacilityGroupId("テスト設備グループA2"),
                                name = "テスト設備グループA2",
                                childTrees = listOf(
                                    createFakeFacilityGroupTree(
                                        id = UiFacilityGroupId("テスト設備グループA3"),
                                        name = "テスト設備グループA3"
                                    )
                                )
                            )
                        )
                    ),
                    createFakeFacilityGroupTree(
                        id = UiFacilityGroupId("テスト設備グループB1"),
                        name = "テスト設備グループB1",
                        childTrees = listOf(
                            createFakeFacilityGroupTree(
                                id = UiFacilityGroupId("テスト設備グループB2"),
                                name = "テスト設備グループB2",
                                childTrees = listOf(
                                    createFakeFacilityGroupTree(
                                        id = UiFacilityGroupId("テスト設備グループB3"),
                                        name = "テスト設備グループB3"
                                    )
                                )
                            )
                        )
                    ),
                    createFakeFacilityGroupTree(
                        id = UiFacilityGroupId("この設備を予約するユーザが所属するグループ"),
                        name = "この設備を予約するユーザが所属するグループ"
                    ),
                )
            ),
            modifier = Modifier.padding(horizontal = 8.dp),
            selectedFacilityGroup = createFakeFacilityGroupTree(
                id = UiFacilityGroupId("テスト設備グループB1"),
                name = "テスト設備グループB1",
                childTrees = listOf(
                    createFakeFacilityGroupTree(
                        id = UiFacilityGroupId("テスト設備グループB2"),
                        name = "テスト設備グループB2",
                        childTrees = listOf(
                            createFakeFacilityGroupTree(
                                id = UiFacilityGroupId("テスト設備グループB3"),
                                name = "テスト設備グループB3"
                            )
                        )
                    )
                )
            )
        )
    }
}

/**
 * Shows the spinner with the apply button disabled. The selected group is passed in but not drawn,
 * because the list appears only in the Success state.
 */
@Suppress("FunctionName")
@Composable
@Preview(group = "Facility Group Selector")
fun FacilityGroupSelectorLoadingPreview() {
    GaroonMobileTheme {
        FacilityGroupSelectorScreen(
            uiState = FacilityGroupSelectorUiState.Loading,
            modifier = Modifier.padding(horizontal = 8.dp),
            selectedFacilityGroup = createFakeFacilityGroupTree(
                id = UiFacilityGroupId("テスト設備グループB1"),
                name = "テスト設備グループB1",
                childTrees = listOf(
                    createFakeFacilityGroupTree(
                        id = UiFacilityGroupId("テスト設備グループB2"),
                        name = "テスト設備グループB2",
                        childTrees = listOf(
                            createFakeFacilityGroupTree(
                                id = UiFacilityGroupId("テスト設備グループB3"),
                                name = "テスト設備グループB3"
                            )
                        )
                    )
                )
            )
        )
    }
}

/**
 * Builds the Error state from a general UI error that wraps a socket timeout. The displayed text
 * comes from that error's errorMessage, and the apply button stays disabled.
 */
@Suppress("FunctionName")
@Composable
@Preview(group = "Facility Group Selector")
fun FacilityGroupSelectorErrorPreview() {
    GaroonMobileTheme {
        FacilityGroupSelectorScreen(
            uiState = FacilityGroupSelectorUiState.Error(error = GaroonUiError.General(SocketTimeoutException())),
            modifier = Modifier.padding(horizontal = 8.dp),
            selectedFacilityGroup = createFakeFacilityGroupTree(
                id = UiFacilityGroupId("テスト設備グループB1"),
                name = "テスト設備グループB1",
                childTrees = listOf(
                    createFakeFacilityGroupTree(
                        id = UiFacilityGroupId("テスト設備グループB2"),
                        name = "テスト設備グループB2",
                        childTrees = listOf(
                            createFakeFacilityGroupTree(
                                id = UiFacilityGroupId("テスト設備グループB3"),
                                name = "テスト設備グループB3"
                            )
                        )
                    )
                )
            )
        )
    }
}
