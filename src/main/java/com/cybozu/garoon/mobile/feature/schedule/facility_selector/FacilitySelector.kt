/*
 * Renders a facility-picking screen as a stateless composable: every value it shows arrives as a
 * parameter, and every user interaction is sent up as a FacilitySelectorAction through one
 * callback. The layout runs top to bottom: an app bar with close and apply, an optional search
 * error, the keyword field, a facility-group link, the suggested-results card, legend labels, a
 * too-many error and the selected-facilities card. Both cards split the column's leftover height.
 * The suggested list dims and locks rows that are already selected (matched by id) or that need a
 * usage purpose. The selected list shows ticked checkboxes, and unticking one emits a cancel
 * action.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_selector

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTextField
import com.cybozu.garoon.mobile.core.designsystem.component.MultipleEventsCutter
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.cornerRadius
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.isDarkTheme
import com.cybozu.garoon.mobile.core.ui.rememberIsKeyboardOpenState
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.FacilityGroupTree
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeUiFacility
import java.io.IOException
import com.cybozu.garoon.mobile.strings.R

/**
 * The caller owns all state and must feed results back in. For example, typing "a" emits
 * OnFacilitySearchKeywordChange("a"), and the field keeps showing the old searchKeyword until the
 * caller recomposes with the new one. Nothing here calls a search on its own; the caller reacts to
 * the actions it receives.
 */
@Composable
fun FacilitySelector(
    title: String,
    searchKeyword: String,
    selectableFacilities: SelectableFacilities,
    selectedFacilities: List<UiFacility>,
    selectedFacilityGroup: FacilityGroupTree?,
    shouldShowUnavailableFacilityDescription: Boolean,
    isLoadingSelectedFacilities: Boolean,
    isTooManyFacilities: Boolean,
    onFacilitySelectorAction: (FacilitySelectorAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // While this composable is in composition, system back is intercepted and sent through the
    // same OnFacilityClose action as the close icon, so one handler decides what closing means.
    BackHandler {
        onFacilitySelectorAction(FacilitySelectorAction.OnFacilityClose)
    }
    Surface(modifier = modifier) {
        Column {
            // Apply is disabled exactly when isTooManyFacilities is true, which is also when the
            // error near the bottom is shown, so a too-large selection cannot be applied from
            // here.
            ScheduleRegistryFacilitySelectorTopAppBar(
                title = title,
                applyEnabled = !isTooManyFacilities,
                onApplyClick = { onFacilitySelectorAction(FacilitySelectorAction.OnFacilityApply) },
                onCloseClick = { onFacilitySelectorAction(FacilitySelectorAction.OnFacilityClose) }
            )

            // The Context is read here because the search error's message is resolved through
            // errorMessage(context), and LocalContext can only be read inside composable scope.
            val context = LocalContext.current
            // The error message appears above the search field. The Error branch in
            // SelectableFacilitiesCard draws nothing, so in this state the card shows only its
            // header.
            if (selectableFacilities is SelectableFacilities.Error) {
                GaroonErrorField(
                    errorMessage = selectableFacilities.searchError.errorMessage(context),
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                )
            }

            val keyboardController = LocalSoftwareKeyboardController.current
            // The IME action is set to Search, so the keyboard's action key emits OnFacilitySearch
            // and then hides the keyboard. Plain typing only emits keyword changes, so running a
            // search is a separate, explicit action.
            GaroonTextField(
                value = searchKeyword,
                onValueChange = { onFacilitySelectorAction(FacilitySelectorAction.OnFacilitySearchKeywordChange(it)) },
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                label = R.string.facility_selector_search_keyword_placeholder_label,
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                },
                trailingIcon = {
                    if (searchKeyword.isNotEmpty()) {
                        // The clear button exists only while the keyword is non-empty. It emits a
                        // keyword change to an empty string rather than a search action, and it
                        // leaves the keyboard as it is.
                        IconButton(onClick = {
                            onFacilitySelectorAction(
                                FacilitySelectorAction.OnFacilitySearchKeywordChange(
                                    ""
                                )
                            )
                        }) {
                            Icon(
                                modifier = Modifier.size(18.dp),
                                imageVector = Icons.Default.Close,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.onSurface
                            )
                        }
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        onFacilitySelectorAction(FacilitySelectorAction.OnFacilitySearch)
                        keyboardController?.hide()
                    }
                )
            )

            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.facility_selector_facility_group_select_text_button_label),
                    modifier = Modifier
                        .clickable {
                            // The keyboard is hidden first so the group selector does not open
                            // under it. The current group, which may be null, is passed along so
                            // the selector can start from it.
                            keyboardController?.hide()
                            onFacilitySelectorAction(
                                FacilitySelectorAction.OnFacilityGroupSelectorOpen(
                                    selectedFacilityGroup
                                )
                            )
                        }
                        .padding(vertical = 16.dp),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // With no group chosen, the label is an empty string, so the row shows only the
                // clickable link text.
                Text(
                    text = selectedFacilityGroup?.name ?: "",
                    modifier = Modifier.padding(start = 16.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // This card and the selected card each take weight(1f), so together they split the
            // column's leftover height evenly. When the selected card is left out, this card takes
            // all of it. Adding a facility also hides the keyboard.
            SelectableFacilitiesCard(
                facilities = selectableFacilities,
                selectedFacilities = selectedFacilities,
                onFacilityAdd = {
                    onFacilitySelectorAction(FacilitySelectorAction.OnFacilityAdd(it))
                    keyboardController?.hide()
                },
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .weight(1f)
                    .fillMaxWidth()
            )

            // The unavailable-facility legend is optional and controlled by the caller. The
            // warning icon follows the theme, in the same way as the list rows.
            if (shouldShowUnavailableFacilityDescription) {
                FacilityIconLabel(
                    iconRes = if (isDarkTheme()) {
                        DesignSystemR.drawable.warning_20px_dark
                    } else {
                        DesignSystemR.drawable.warning_20px_light
                    },
                    iconContentDescriptionRes = R.string.facility_selector_unavailable_facility_content_description,
                    textDescriptionRes = R.string.facility_selector_unavailable_facility_description,
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 4.dp,
                        end = 16.dp
                    )
                )
            }

            // The usage-request legend is always shown. It explains the block icon that rows
            // needing a usage purpose carry in FacilitySelectorListItem.
            FacilityIconLabel(
                iconRes = if (isDarkTheme()) {
                    DesignSystemR.drawable.block_20px_dark
                } else {
                    DesignSystemR.drawable.block_20px_light
                },
                iconContentDescriptionRes = R.string.facility_selector_cannot_select_facility_content_description,
                textDescriptionRes = R.string.facility_selector_facility_usage_request_description,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 4.dp,
                    end = 16.dp
                )
            )

            Spacer(modifier = Modifier.height(16.dp))

            // This shows the same condition that disables the apply button, so the user sees why
            // apply is greyed out.
            if (isTooManyFacilities) {
                GaroonErrorField(
                    errorMessage = stringResource(R.string.facility_selector_too_many_facilities_error_message),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                )
                // The spacer lives inside the if, so the extra 4dp gap appears only together with
                // the error.
                Spacer(modifier = Modifier.height(4.dp))
            }

            // The selected list is hidden while the software keyboard is shown
            val isKeyboardOpen by rememberIsKeyboardOpenState()
            // When this card is removed, its weight no longer claims space, so the suggested card
            // grows to fill the height.
            if (!isKeyboardOpen) {
                SelectedFacilitiesCard(
                    isLoadingSelectedFacilities = isLoadingSelectedFacilities,
                    selectedFacilities = selectedFacilities,
                    onFacilityCancel = {
                        onFacilitySelectorAction(
                            FacilitySelectorAction.OnFacilityCancel(
                                it
                            )
                        )
                    },
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .weight(1f)
                        .fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Shows the current selection under a header, either as a centred spinner while it loads or as a
 * list of ticked rows.
 */
@Composable
private fun SelectedFacilitiesCard(
    isLoadingSelectedFacilities: Boolean,
    selectedFacilities: List<UiFacility>,
    onFacilityCancel: (UiFacility) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.background(
            color = MaterialTheme.extendColors.neutral8,
            shape = RoundedCornerShape(MaterialTheme.cornerRadius.content)
        )
    ) {
        Text(
            text = stringResource(R.string.selector_selected_label),
            modifier = Modifier.padding(start = 12.dp, top = 12.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge
        )

        if (isLoadingSelectedFacilities) {
            // fillMaxSize stretches the Box over the rest of the card, so the spinner is centred
            // in the card body rather than under the header.
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        } else {
            // Each checkbox is fixed at checked = true, so tapping it never unticks it locally; it
            // only emits a cancel. The row goes away once the caller removes that facility from
            // selectedFacilities. Rows pass isSelected = false, so they are drawn at full opacity.
            LazyColumn(
                content = {
                    items(
                        count = selectedFacilities.size,
                        itemContent = { index ->
                            val selectedFacility = selectedFacilities[index]
                            FacilitySelectorListItem(
                                facility = selectedFacility,
                                isSelected = false,
                                leadingContent = {
                                    Checkbox(
                                        checked = true,
                                        onCheckedChange = { onFacilityCancel(selectedFacilities[index]) }
                                    )
                                },
                                modifier = Modifier.padding(horizontal = 8.dp)
                            )
                        }
                    )
                }
            )
        }
    }
}

/**
 * Draws the suggested card's header and then a body chosen by the SelectableFacilities state. In
 * the success state it marks each result as either selectable or dimmed and locked.
 */
@Composable
private fun SelectableFacilitiesCard(
    facilities: SelectableFacilities,
    selectedFacilities: List<UiFacility>,
    onFacilityAdd: (UiFacility) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.background(
            color = MaterialTheme.extendColors.neutral8,
            shape = RoundedCornerShape(MaterialTheme.cornerRadius.content)
        )
    ) {
        Text(
            text = stringResource(R.string.selector_suggested_label),
            modifier = Modifier.padding(start = 12.dp, top = 12.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge
        )
        // Initial and Error draw nothing below the header. The error text is shown by
        // FacilitySelector above the search field instead.
        when (facilities) {
            is SelectableFacilities.Initial -> {}

            is SelectableFacilities.Loading -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }

            is SelectableFacilities.Success -> {
                // An empty result shows a not-found hint. The LazyColumn below is still composed,
                // with zero rows.
                if (facilities.facilities.isEmpty()) {
                    Row(
                        modifier = Modifier.padding(start = 12.dp, top = 8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            modifier = Modifier,
                            painter = painterResource(id = DesignSystemR.drawable.info_20px),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = stringResource(R.string.facility_selector_not_found_message),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                // The rows are read by index inside items(count), so the results are turned into a
                // List first.
                val facilitiesList = facilities.facilities.toList()
                // A row is dimmed if it needs a usage purpose or is already selected, and it is
                // clickable only when neither is true. For example, with needFacilityUsingPurpose
                // = true and no selection, the row is drawn at alpha 0.3 with the block icon, and
                // clicks are ignored.
                LazyColumn(
                    content = {
                        items(
                            count = facilitiesList.size,
                            itemContent = { index ->
                                val suggestedFacility = facilitiesList[index]
                                val isSelected = selectedFacilities.any {
                                    // Selection is matched by id, not by object equality, so an
                                    // equal-id facility with other fields still counts as
                                    // selected. Each row scans the whole selected list.
                                    it.id == suggestedFacility.id
                                }
                                FacilitySelectorListItem(
                                    facility = suggestedFacility,
                                    isSelected = suggestedFacility.needFacilityUsingPurpose || isSelected,
                                    modifier = Modifier
                                        .clickable(enabled = !isSelected && !suggestedFacility.needFacilityUsingPurpose) {
                                            // This reads the same element as suggestedFacility,
                                            // looked up again at click time by index.
                                            onFacilityAdd(facilitiesList[index])
                                        }
                                )
                            }
                        )
                    }
                )
            }

            is SelectableFacilities.Error -> {}
        }
    }
}

/**
 * The opt-in is needed because Material3 marks TopAppBar as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ScheduleRegistryFacilitySelectorTopAppBar(
    title: String,
    applyEnabled: Boolean,
    onApplyClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = { onCloseClick() }) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = stringResource(R.string.selector_close_button_content_description)
                )
            }
        },
        actions = {
            val multipleEventsCutter = remember { MultipleEventsCutter() }
            Button(
                onClick = {
                    multipleEventsCutter.processEvent {
                        // Apply goes through processEvent on a MultipleEventsCutter. remember
                        // keeps one instance across recompositions, so whatever it tracks between
                        // clicks is kept.
                        onApplyClick.invoke()
                    }
                },
                enabled = applyEnabled,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
            ) {
                Text(text = stringResource(R.string.selector_apply_button_label))
            }
            Spacer(modifier = Modifier.width(14.dp))
        }
    )
}

/**
 * A public row used by both cards. isSelected only changes the whole row's alpha (0.3 or 1.0),
 * including leadingContent. It does not block clicks, so callers must do that through modifier, as
 * SelectableFacilitiesCard does.
 */
@Composable
fun FacilitySelectorListItem(
    facility: UiFacility,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    leadingContent: @Composable () -> Unit = {}
) {
    Surface(
        color = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSurfaceVariant
    ) {
        Row(
            modifier = modifier.alpha(
                alpha = if (isSelected) 0.3f else 1.0f
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            leadingContent()
            // The icon is chosen in order: usage purpose needed, then available, then a warning
            // for the rest. For example, available = false with needFacilityUsingPurpose = true
            // shows the block icon, and the unavailability is not shown.
            if (facility.needFacilityUsingPurpose) {
                Image(
                    painter = painterResource(
                        id = if (isDarkTheme()) {
                            DesignSystemR.drawable.block_40px_dark
                        } else {
                            DesignSystemR.drawable.block_40px_light
                        }
                    ),
                    contentDescription = stringResource(R.string.facility_selector_cannot_select_facility_content_description)
                )
            } else if (facility.available) {
                // The chair icon is treated as decorative and has no content description. The
                // block and warning icons describe themselves for accessibility.
                Image(
                    painter = painterResource(
                        id = if (isDarkTheme()) {
                            DesignSystemR.drawable.chair_alt_40px_dark
                        } else {
                            DesignSystemR.drawable.chair_alt_40px_light
                        }
                    ),
                    contentDescription = null
                )
            } else {
                // Only the warning image is given an explicit 40dp size. The block and chair
                // images use their drawable's own size.
                Image(
                    modifier = Modifier.size(40.dp),
                    painter = painterResource(
                        id = if (isDarkTheme()) {
                            DesignSystemR.drawable.warning_40px_dark
                        } else {
                            DesignSystemR.drawable.warning_40px_light
                        }
                    ),
                    contentDescription = stringResource(R.string.facility_selector_unavailable_facility_content_description)
                )
            }
            // Long facility names are cut to one line with an ellipsis, so every row keeps the
            // same height.
            Text(
                text = facility.name,
                modifier = Modifier.padding(start = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Resolves the given drawable and string resource ids here, inside composition, and places the
 * icon beside its description.
 */
@Composable
private fun FacilityIconLabel(
    iconRes: Int,
    iconContentDescriptionRes: Int,
    textDescriptionRes: Int,
    modifier: Modifier = Modifier
) {
    // Top alignment keeps the icon level with the first line when the description wraps onto
    // several lines.
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = stringResource(iconContentDescriptionRes),
            modifier = Modifier.padding(end = 8.dp)
        )
        Text(
            text = stringResource(textDescriptionRes),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Shows the success state with fake data: three suggested and six selected facilities, all
 * available, with no group chosen and the unavailable legend shown.
 */
@Composable
fun FacilitySelectorPreview() {
    GaroonMobileTheme {
        FacilitySelector(
            title = "施設選択",
            searchKeyword = "",
            selectableFacilities = SelectableFacilities.Success(
                listOf(
                    createFakeUiFacility(
                        id = FacilityId("施設0"),
                        name = "施設0",
                        available = true,
                        needFacilityUsingPurpose = false
                    ),
                    createFakeUiFacility(
                        id = FacilityId("施設1"),
                        name = "施設1",
                        available = true,
                        needFacilityUsingPurpose = false
                    ),
                    createFakeUiFacility(
                        id = FacilityId("施設2"),
                        name = "施設2",
                        available = true,
                        needFacilityUsingPurpose = false
                    )
                )
            ),
            selectedFacilities = listOf(
                createFakeUiFacility(
                    id = FacilityId("選択済み施設0"),
                    name = "選択済み施設0",
                    available = true,
                    needFacilityUsingPurpose = false
                ),
                createFakeUiFacility(
                    id = FacilityId("選択済み施設1"),
                    name = "選択済み施設1",
                    available = true,
                    needFacilityUsingPurpose = false
                ),
                createFakeUiFacility(
                    id = FacilityId("選択済み施設2"),
                    name = "選択済み施設2",
                    available = true,
                    needFacilityUsingPurpose = false
                ),
                createFakeUiFacility(
                    id = FacilityId("選択済み施設3"),
                    name = "選択済み施設3",
                    available = true,
                    needFacilityUsingPurpose = false
                ),
                createFakeUiFacility(
                    id = FacilityId("選択済み施設4"),
                    name = "選択済み施設4",
                    available = true,
                    needFacilityUsingPurpose = false
                ),
                createFakeUiFacility(
                    id = FacilityId("選択済み施設5"),
                    name = "選択済み施設5",
                    available = true,
                    needFacilityUsingPurpose = false
                )
            ),
            selectedFacilityGroup = null,
            isLoadingSelectedFacilities = false,
            onFacilitySelectorAction = {},
            isTooManyFacilities = false,
            shouldShowUnavailableFacilityDescription = true
        )
    }
}

/**
 * Shows the error state with a general error wrapping an IOException and an empty selection. The
 * keyword is non-empty, so the clear icon is shown as well.
 */
@Composable
fun FacilitySelectorErrorPreview() {
    GaroonMobileTheme {
        FacilitySelector(
            title = "施設選択",
            searchKeyword = "キーワード",
            selectableFacilities = SelectableFacilities.Error(GaroonUiError.General(IOException())),
            selectedFacilities = emptyList(),
            selectedFacilityGroup = null,
            isLoadingSelectedFacilities = false,
            onFacilitySelectorAction = {},
            isTooManyFacilities = false,
            shouldShowUnavailableFacilityDescription = false
        )
    }
}
