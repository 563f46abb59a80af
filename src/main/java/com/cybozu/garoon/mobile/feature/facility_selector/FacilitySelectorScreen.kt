/*
 * Renders the facility picker and routes what the user does in it. FacilitySelectorRoute collects
 * the view model's UI state and handles three actions itself: apply, close and opening the group
 * tree. It forwards every other action to the view model. FacilitySelectorScreen holds no state of
 * its own and turns each gesture into a FacilitySelectorAction. From top to bottom the screen
 * shows a top bar, an optional error field, a keyword box, a my-select group dropdown, a link to
 * the group tree, the suggestion card and, while the keyboard is closed, the selected card. Both
 * cards share FacilitySelectorListHeader.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTextField
import com.cybozu.garoon.mobile.core.designsystem.component.MultipleEventsCutter
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.cornerRadius
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.isDarkTheme
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.MySelectFacilityGroup
import com.cybozu.garoon.mobile.core.ui.rememberIsKeyboardOpenState
import com.cybozu.garoon.mobile.strings.R

/**
 * Connects the stateless screen to the view model and to navigation. The default no-op callbacks
 * let it be hosted without any navigation wiring, and viewModel defaults to the instance that
 * hiltViewModel provides.
 */
@Composable
fun FacilitySelectorRoute(
    onPopBackStack: (List<Facility>?) -> Unit = {},
    onFacilityGroupSelectorClick: (FacilityGroupTree?) -> Unit = {},
    selectedFacilityGroupTree: FacilityGroupTree? = null,
    viewModel: FacilitySelectorViewModel = hiltViewModel(),
) {
    // uiState is a delegated local, so every read inside the lambdas below goes through the State
    // at that moment. OnApply therefore sends the selection as it stands at click time, not as it
    // stood when the lambda was built.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The effect is keyed on the tree handed back from the group selector. It relaunches only when
    // that key changes, so recomposing with an equal tree does not search again. A null tree
    // launches the effect but searches nothing.
    LaunchedEffect(selectedFacilityGroupTree) {
        selectedFacilityGroupTree?.let {
            viewModel.searchWithGroup(it)
        }
    }
    FacilitySelectorScreen(
        uiState = uiState,
        onAction = {
            when (it) {
                is FacilitySelectorAction.OnApply -> {
                    // Maps each UiFacility to a domain Facility with toFacility. An empty
                    // selection yields an empty list, which the caller can tell apart from the
                    // null sent on close.
                    onPopBackStack(
                        uiState.selectedFacilities.map { uiFacility ->
                            uiFacility.toFacility()
                        },
                    )
                }

                is FacilitySelectorAction.OnFinishEdit -> {
                    // Null separates closing without applying from applying an empty selection.
                    onPopBackStack(null)
                }

                is FacilitySelectorAction.OnFacilityGroupSelectorOpen -> {
                    // Opening the group tree is navigation, so it goes to the caller together with
                    // the currently selected tree, which may be null.
                    onFacilityGroupSelectorClick(it.selectedFacilityGroup)
                }

                else -> {
                    // Keyword, search, add, cancel, clear-all and group-dropdown actions all reach
                    // the view model through this branch.
                    viewModel.handleAction(it)
                }
            }
        },
    )
}

/**
 * Draws only from uiState and reports every gesture through onAction. A fixed state and a
 * recording lambda are therefore enough to preview or test it.
 */
@Composable
fun FacilitySelectorScreen(
    uiState: FacilitySelectorUiState,
    onAction: (FacilitySelectorAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(modifier = modifier) {
        // Both cards below use weight(1f), so they split the height left after the fixed rows.
        // When the selected card is hidden, the suggestion card gets all of that height.
        Column {
            FacilitySelectorTopAppBar(
                titleRes = uiState.titleRes,
                onApplyClick = { onAction(FacilitySelectorAction.OnApply) },
                onCloseClick = { onAction(FacilitySelectorAction.OnFinishEdit) },
            )

            // The error field is composed only while uiError is non-null. Its message is resolved
            // with the current Context during composition.
            uiState.uiError?.let { uiError ->
                GaroonErrorField(
                    errorMessage = uiError.errorMessage(LocalContext.current),
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                )
            }
            // The controller can be null, hence the safe calls. Several gestures below hide the
            // keyboard, and closing it brings the selected card back, because that card is only
            // composed while isKeyboardOpen is false.
            val controller = LocalSoftwareKeyboardController.current
            // The field is controlled. Each keystroke sends OnUpdateKeyword, and the shown text
            // changes only once uiState.searchKeyword carries the new value. Searching itself
            // waits for the IME Search key.
            GaroonTextField(
                value = uiState.searchKeyword,
                onValueChange = { keyword ->
                    onAction(FacilitySelectorAction.OnUpdateKeyword(keyword))
                },
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
                label = R.string.facility_selector_search_keyword_placeholder_label,
                leadingIcon = {
                    Icon(
                        painter = painterResource(
                            com.cybozu.garoon.mobile.core.designsystem.R.drawable.search_24px,
                        ),
                        contentDescription = null,
                    )
                },
                trailingIcon = {
                    if (uiState.searchKeyword.isNotEmpty()) {
                        // The clear button exists only for a non-empty keyword. It sends an empty
                        // keyword but no OnSearch.
                        IconButton(
                            onClick = {
                                onAction(FacilitySelectorAction.OnUpdateKeyword(""))
                            },
                        ) {
                            Icon(
                                painter = painterResource(
                                    com.cybozu.garoon.mobile.core.designsystem.R.drawable.close_24px,
                                ),
                                contentDescription = null,
                            )
                        }
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        onAction(FacilitySelectorAction.OnSearch)
                        controller?.hide()
                    },
                ),
            )
            // The expanded state lives in uiState, not in local state. Any expand or collapse
            // gesture on the field hides the keyboard first and then sends the new flag.
            // Dismissing the menu sends false without touching the keyboard.
            FacilitySelectorOfGroup(
                groups = uiState.selectableMySelectFacilityGroups,
                selectedMySelectFacilityGroupLabel = uiState.selectedFacilityGroupLabel,
                onExpandChange = { isExpanded ->
                    controller?.hide()
                    onAction(
                        FacilitySelectorAction.OnMySelectFacilityGroupExpandedChange(
                            isExpanded,
                        ),
                    )
                },
                onMySelectFacilityGroupSelect = { group ->
                    onAction(
                        FacilitySelectorAction.OnMySelectFacilityGroupSelect(
                            group,
                        ),
                    )
                },
                onDismissRequest = {
                    onAction(
                        FacilitySelectorAction.OnMySelectFacilityGroupExpandedChange(
                            false,
                        ),
                    )
                },
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 4.dp),
            )
            // Modifier order matters here. The horizontal padding sits outside the clickable, so
            // the side margins are not tappable. The vertical padding sits inside it, so the whole
            // 12 dp band above and below the text responds to a tap.
            Text(
                text = stringResource(R.string.facility_selector_facility_group_select_text_button_label),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable {
                        controller?.hide()
                        onAction(
                            FacilitySelectorAction.OnFacilityGroupSelectorOpen(
                                uiState.selectedFacilityGroupTree,
                            ),
                        )
                    }
                    .padding(vertical = 12.dp),
            )
            // Adding one facility or adding all of them sends the action first and then hides the
            // keyboard.
            SelectableFacilitiesCard(
                facilities = uiState.selectableFacilities,
                selectedFacilities = uiState.selectedFacilities,
                canAddAllFacilities = uiState.canAddAll,
                onFacilityAdd = {
                    onAction(FacilitySelectorAction.OnFacilityAdd(it))
                    controller?.hide()
                },
                onSelectAllClick = {
                    onAction(FacilitySelectorAction.OnFacilityAddAll)
                    controller?.hide()
                },
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .weight(1f)
                    .fillMaxWidth(),
            )
            // The legend appears only when uiState asks for it. Its warning icon follows the dark
            // or light theme, like the row icons in FacilitySelectorListItem.
            if (uiState.shouldShowUnavailableFacilityDescription) {
                FacilityIconLabel(
                    iconRes = if (isDarkTheme()) {
                        com.cybozu.garoon.mobile.core.designsystem.R.drawable.warning_20px_dark
                    } else {
                        com.cybozu.garoon.mobile.core.designsystem.R.drawable.warning_20px_light
                    },
                    iconContentDescriptionRes = R.string.facility_selector_unavailable_facility_content_description,
                    textDescriptionRes = R.string.facility_selector_unavailable_facility_description,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 4.dp),
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The keyboard state is read through delegation, so opening or closing the keyboard
            // recomposes this column. That adds or removes the selected card, and the suggestion
            // card's weighted height changes with it.
            val isKeyboardOpen by rememberIsKeyboardOpenState()
            // The selected list is hidden while the keyboard is open
            if (!isKeyboardOpen) {
                // This card takes the second weight(1f) share and is the only element with bottom
                // padding, so it ends the column with a 16 dp margin.
                SelectedFacilitiesCard(
                    isLoadingFacilities = uiState.isLoadingSelectedFacilities,
                    facilities = uiState.selectedFacilities,
                    canClearAll = uiState.canClearAll,
                    onCancelFacility = { uiFacility ->
                        onAction(
                            FacilitySelectorAction.OnFacilityCancel(uiFacility),
                        )
                    },
                    onCancelAll = { onAction(FacilitySelectorAction.OnFacilityClearAll) },
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .weight(1f)
                        .fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Read-only exposed dropdown for the user's my-select facility groups. Its expanded flag comes
 * from groups.shouldShowMySelectFacilityGroups, so opening and closing are round trips through
 * onExpandChange and onDismissRequest to the caller's state. The field shows the selected group's
 * label, or an empty string when selectedMySelectFacilityGroupLabel is null.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun FacilitySelectorOfGroup(
    groups: SelectableMySelectFacilityGroups,
    selectedMySelectFacilityGroupLabel: String?,
    onExpandChange: (Boolean) -> Unit,
    onMySelectFacilityGroupSelect: (MySelectFacilityGroup) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ExposedDropdownMenuBox(
        expanded = groups.shouldShowMySelectFacilityGroups,
        onExpandedChange = onExpandChange,
        modifier = modifier,
    ) {
        // onValueChange does nothing because the field is read-only. The PrimaryNotEditable anchor
        // makes the whole field act as the toggle for the menu.
        OutlinedTextField(
            value = selectedMySelectFacilityGroupLabel ?: "",
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(
                    type = ExposedDropdownMenuAnchorType.PrimaryNotEditable,
                ),
            readOnly = true,
            label = ComposableSingletonsFacilitySelectorScreenKt.facilityGroupDropdownLabel,
            trailingIcon = {
                // Turns the arrow upside down while the group list is expanded
                val rotationZ: Float by animateFloatAsState(
                    if (groups.shouldShowMySelectFacilityGroups) 180f else 0f,
                    label = "mySelectFacilityGroupExpandAnimation",
                )
                Icon(
                    painter = painterResource(
                        com.cybozu.garoon.mobile.core.designsystem.R.drawable.arrow_drop_down_24px,
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .graphicsLayer {
                            // The rotation is read inside the graphicsLayer block, so each
                            // animation frame only updates the layer and does not trigger a
                            // relayout.
                            this.rotationZ = rotationZ
                        }
                        .padding(12.dp),
                )
            },
            singleLine = true,
        )
        // LocalView height is in pixels, so it is halved and then converted to dp with the current
        // density. For example, a 2000 px view at density 2.5 caps the menu at 1000 px, which is
        // 400 dp.
        val density = LocalDensity.current
        // The menu is at most half as high as the view
        val maxHeight = LocalView.current.height / 2f
        // exposedDropdownSize makes the menu as wide as the anchor field. The heightIn cap is
        // added on top of that.
        DropdownMenu(
            expanded = groups.shouldShowMySelectFacilityGroups,
            onDismissRequest = onDismissRequest,
            modifier = Modifier
                .exposedDropdownSize()
                .heightIn(max = with(density) { maxHeight.toDp() }),
        ) {
            // Initial and Error draw an empty menu. Loading draws a single item holding a spinner,
            // and tapping that item does nothing.
            when (groups) {
                is SelectableMySelectFacilityGroups.Loading -> {
                    DropdownMenuItem(
                        text = { CircularProgressIndicator() },
                        onClick = { },
                    )
                }

                is SelectableMySelectFacilityGroups.Initial -> Unit

                is SelectableMySelectFacilityGroups.Success -> {
                    // Items follow the order of facilityGroups. A tap sends the selection action
                    // before the collapse action.
                    groups.facilityGroups.forEach { group ->
                        DropdownMenuItem(
                            text = {
                                Text(text = group.label)
                            },
                            onClick = {
                                onMySelectFacilityGroupSelect(group)
                                onDismissRequest()
                            },
                        )
                    }
                }

                is SelectableMySelectFacilityGroups.Error -> Unit
            }
        }
    }
}

/**
 * Suggestion card. Its header carries the add-all action, enabled by canAddAllFacilities, and the
 * area below depends on which state facilities is in. It shares its background colour and corner
 * radius with the selected card.
 */
@Composable
private fun SelectableFacilitiesCard(
    facilities: SelectableFacilities,
    selectedFacilities: List<UiFacility>,
    canAddAllFacilities: Boolean,
    onSelectAllClick: () -> Unit,
    onFacilityAdd: (UiFacility) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier
            .background(
                MaterialTheme.extendColors.neutral8,
                shape = RoundedCornerShape(MaterialTheme.cornerRadius.content),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FacilitySelectorListHeader(
            label = stringResource(R.string.selector_suggested_label),
            actionTextRes = R.string.facility_selector_all_facility_groups_text_button_label,
            actionEnabled = canAddAllFacilities,
            onActionClick = onSelectAllClick,
        )
        // Initial and Error draw nothing below the header. Only Loading and Success add content.
        when (facilities) {
            is SelectableFacilities.Initial -> Unit

            is SelectableFacilities.Loading -> {
                // fillMaxSize inside the weighted card lets the spinner centre in the space the
                // card has left.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }

            is SelectableFacilities.Success -> {
                // The message is not an alternative to the list. When there are no facilities, an
                // empty LazyColumn is still composed below the message.
                if (facilities.facilities.isEmpty()) {
                    // Message shown when no facility matches
                    Row(
                        modifier = Modifier.padding(start = 12.dp, top = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Image(
                            painter = painterResource(com.cybozu.garoon.mobile.core.designsystem.R.drawable.info_20px),
                            contentDescription = null,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = stringResource(R.string.facility_selector_not_found_message),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                // Row keys come from each facility's id value, which keeps row state tied to the
                // same facility when the list changes. Ids must therefore be unique within the
                // list, because LazyColumn rejects duplicate keys.
                LazyColumn {
                    // A selected entry is dimmed here. Tapping it still sends OnFacilityAdd, and the
                    // action handler decides what a repeated add does.
                    items(
                        count = facilities.facilities.size,
                        key = SelectableFacilityKey({ it.id.value }, facilities.facilities),
                        contentType = SelectableFacilityContentType(SelectableFacilityNullContentType, facilities.facilities),
                        itemContent = { index ->
                            SelectableFacilityItem(facilities.facilities, selectedFacilities, onFacilityAdd)(this, index)
                        },
                    )
                }
            }

            is SelectableFacilities.Error -> Unit
        }
    }
}

/**
 * Selected list. Each entry's remove button removes it, and the header action clears all.
 */
@Composable
private fun SelectedFacilitiesCard(
    isLoadingFacilities: Boolean,
    facilities: List<UiFacility>,
    canClearAll: Boolean,
    onCancelFacility: (UiFacility) -> Unit,
    onCancelAll: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This card uses the same background colour, corner radius and arrangement as the suggestion
    // card, so the two read as a matching pair.
    Column(
        modifier
            .background(
                MaterialTheme.extendColors.neutral8,
                shape = RoundedCornerShape(MaterialTheme.cornerRadius.content),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FacilitySelectorListHeader(
            label = stringResource(R.string.selector_selected_label),
            actionTextRes = R.string.facility_selector_deselect_all_button_label,
            actionEnabled = canClearAll,
            onActionClick = onCancelAll,
        )
        // While loading, the spinner replaces the list entirely, so no cancel button can be
        // reached until the flag clears. Clear-all still depends only on canClearAll.
        if (isLoadingFacilities) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        } else {
            // Unlike the suggestion card, an empty selection shows no message here, only the
            // header.
            LazyColumn {
                items(
                    count = facilities.size,
                    key = SelectedFacilityKey({ it.id.value }, facilities),
                    contentType = SelectedFacilityContentType(SelectedFacilityNullContentType, facilities),
                    itemContent = { index -> SelectedFacilityItem(facilities, onCancelFacility)(this, index) },
                )
            }
        }
    }
}

/**
 * The label takes the spare width through weight(1f), which pushes the text button to the end of
 * the row. A disabled button ignores taps.
 */
@Composable
private fun FacilitySelectorListHeader(
    label: String,
    @StringRes actionTextRes: Int,
    actionEnabled: Boolean,
    onActionClick: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge,
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
        )

        TextButton(
            onClick = onActionClick,
            enabled = actionEnabled,
        ) {
            Text(text = stringResource(actionTextRes))
        }
    }
}

/**
 * The close icon reports through onCloseClick. Apply clicks pass through a MultipleEventsCutter
 * held in remember, so the same cutter instance handles every apply click across recompositions.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun FacilitySelectorTopAppBar(
    @StringRes titleRes: Int,
    onApplyClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    TopAppBar(
        title = { Text(text = stringResource(titleRes)) },
        navigationIcon = {
            IconButton(onClick = onCloseClick) {
                Icon(
                    painter = painterResource(id = com.cybozu.garoon.mobile.core.designsystem.R.drawable.close_24px),
                    contentDescription = null,
                )
            }
        },
        actions = {
            val cutter = remember { MultipleEventsCutter() }
            Button(
                onClick = { cutter.processEvent(onApplyClick) },
                contentPadding = PaddingValues(
                    horizontal = 12.dp,
                    vertical = 0.dp,
                ),
                content = ComposableSingletonsFacilitySelectorScreenKt.applyButtonLabel,
            )
            Spacer(modifier = Modifier.width(14.dp))
        },
    )
}

/**
 * Row used to show a facility: an icon chosen by availability and theme, the name cut to one line
 * with an ellipsis, and trailing content supplied by the caller. When isSelected is true, the
 * whole row, trailing content included, is drawn at 0.3 alpha.
 */
@Composable
internal fun FacilitySelectorListItem(
    facility: UiFacility,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    trailingContent: @Composable () -> Unit = {},
) {
    // The transparent Surface paints no background. It sets onSurfaceVariant as the content colour
    // for icons placed in the trailing content.
    Surface(
        color = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
    ) {
        Row(
            modifier = modifier
                .alpha(if (isSelected) 0.3f else 1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An available facility gets a decorative chair icon with no spoken text. An
            // unavailable one gets a warning icon that has a content description and is fixed at
            // 40 dp.
            if (facility.available) {
                Image(
                    painter = painterResource(
                        if (isDarkTheme()) {
                            com.cybozu.garoon.mobile.core.designsystem.R.drawable.chair_alt_40px_dark
                        } else {
                            com.cybozu.garoon.mobile.core.designsystem.R.drawable.chair_alt_40px_light
                        },
                    ),
                    contentDescription = null,
                )
            } else {
                Image(
                    painter = painterResource(
                        if (isDarkTheme()) {
                            com.cybozu.garoon.mobile.core.designsystem.R.drawable.warning_40px_dark
                        } else {
                            com.cybozu.garoon.mobile.core.designsystem.R.drawable.warning_40px_light
                        },
                    ),
                    contentDescription = stringResource(R.string.facility_selector_unavailable_facility_content_description),
                    modifier = Modifier.size(40.dp),
                )
            }
            // weight(1f) keeps the trailing content visible by letting a long name take only the
            // width that is left.
            Text(
                text = facility.name,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f),
            )
            // trailingContent defaults to nothing, so without it the row is just icon and name.
            trailingContent()
        }
    }
}

/**
 * Icon-and-text legend. The image carries its own content description, and Top alignment keeps the
 * icon level with the first line when the text wraps.
 */
@Composable
private fun FacilityIconLabel(
    @DrawableRes iconRes: Int,
    @StringRes iconContentDescriptionRes: Int,
    @StringRes textDescriptionRes: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = stringResource(iconContentDescriptionRes),
            modifier = Modifier.padding(end = 8.dp),
        )
        Text(
            text = stringResource(textDescriptionRes),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@PreviewLightDark
@Composable
fun FacilitySelectorPreview() {
    // Suggestions and a non-empty selection, with both header actions enabled.
    GaroonMobileTheme(content = ComposableSingletonsFacilitySelectorScreenKt.screenPreview)
}

/**
 * Preview with nothing selected, shown in light and dark themes.
 */
@PreviewLightDark
@Composable
fun FacilitySelectorEmptySelectedPreview() {
    GaroonMobileTheme(content = ComposableSingletonsFacilitySelectorScreenKt.emptySelectedPreview)
}

@PreviewLightDark
@Composable
fun FacilitySelectorLoadingSelectedPreview() {
    // The loading flag replaces the selected list with a spinner.
    GaroonMobileTheme(content = ComposableSingletonsFacilitySelectorScreenKt.loadingSelectedPreview)
}

@PreviewLightDark
@Composable
fun FacilitySelectorErrorPreview() {
    // Error state: the error field is shown above the search box while the lists still render.
    GaroonMobileTheme(content = ComposableSingletonsFacilitySelectorScreenKt.errorPreview)
}
