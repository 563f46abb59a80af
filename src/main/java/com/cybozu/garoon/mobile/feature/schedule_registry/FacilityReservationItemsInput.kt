/*
 * Builds the screen where a user fills in the extra items of a facility reservation. The public
 * entry composable collects the view model's list of `FacilityReservationItemInput` as
 * lifecycle-aware state and passes it to a stateless screen. Each edit goes back to the view model
 * through `updateValue`, keyed by item id, and returns as a new list that recomposes the fields.
 * Apply pops the back stack with the current list and close pops it with null. Each item is drawn
 * as a single-line field, a multi-line field or a read-only dropdown, depending on its
 * `FacilityReservationItem` subtype.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonMultipleTextField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTextField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.component.MultipleEventsCutter
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItem
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemId
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemInput
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R as StringsR

/**
 * Wires the view model to the stateless screen, so the screen can be previewed and tested with
 * plain lists and lambdas.
 */
@Composable
fun FacilityReservationItemsInput(
    onPopBackStack: (List<FacilityReservationItemInput>?) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: FacilityReservationItemsInputViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so updates from the view model are only collected while
    // the lifecycle is at least started.
    val inputsState = viewModel.inputs.collectAsStateWithLifecycle()
    // Read during composition, so every new list from the view model recomposes the screen with
    // fresh field values.
    val inputs = inputsState.value
    // The apply lambda reads `inputsState.value` when it is tapped, not the `inputs` captured
    // here, so it always returns the latest list even if that composition has not rerun yet.
    FacilityReservationItemsInputScreen(
        inputs = inputs,
        onValueChange = viewModel::updateValue,
        onApplyClick = { onPopBackStack(inputsState.value) },
        // null tells the caller that the input was cancelled
        onCloseClick = { onPopBackStack(null) },
        modifier = modifier,
    )
}

/**
 * Preview with all three item kinds and empty values, showing the bare labels and an empty
 * dropdown.
 */
@PreviewLightDark
@Composable
fun DefaultFacilityReservationItemsInputScreenPreview() {
    GaroonMobileTheme {
        FacilityReservationItemsInputScreen(
            inputs = previewInputs("", "", ""),
            onValueChange = { _, _ -> },
            onApplyClick = {},
            onCloseClick = {},
        )
    }
}

/**
 * Preview with values filled in; the dropdown value is one of its listed options, and the
 * multi-line value uses newlines to fill several rows.
 */
@PreviewLightDark
@Composable
fun FilledFacilityReservationItemsInputScreenPreview() {
    GaroonMobileTheme {
        FacilityReservationItemsInputScreen(
            inputs = previewInputs(
                singleLineValue = "単行チャタリングマイク",
                multiLineValue = "ミネラルウォーター\n麦茶\nお茶",
                dropDownValue = "社用車1号",
            ),
            onValueChange = { _, _ -> },
            onApplyClick = {},
            onCloseClick = {},
        )
    }
}

/**
 * Preview with an extra suffix on every name, to check that the one-line labels are cut off with
 * an ellipsis rather than wrapping.
 */
@PreviewLightDark
@Composable
fun LongNameFacilityReservationItemsInputScreenPreview() {
    GaroonMobileTheme {
        FacilityReservationItemsInputScreen(
            inputs = previewInputs("", "", "", nameSuffix = "LornamIpsum"),
            onValueChange = { _, _ -> },
            onApplyClick = {},
            onCloseClick = {},
        )
    }
}

/**
 * Returns one input of each subtype in a fixed order, with ids "1", "2" and "3"; `nameSuffix` is
 * appended to every item name.
 */
private fun previewInputs(
    singleLineValue: String,
    multiLineValue: String,
    dropDownValue: String,
    @Suppress("SameParameterValue")
    nameSuffix: String = "",
): List<FacilityReservationItemInput> = listOf(
    FacilityReservationItemInput(
        item = FacilityReservationItem.SingleLineText(
            id = FacilityReservationItemId("1"), name = "備品(1行)$nameSuffix",
        ),
        value = singleLineValue,
    ),
    FacilityReservationItemInput(
        item = FacilityReservationItem.MultiLineText(
            id = FacilityReservationItemId("2"), name = "飲み物(複数行)$nameSuffix",
        ),
        value = multiLineValue,
    ),
    FacilityReservationItemInput(
        item = FacilityReservationItem.DropDown(
            id = FacilityReservationItemId("3"),
            name = "社用車(メニュー)$nameSuffix",
            options = listOf("社用車1号", "社用車2号"),
            defaultValue = "社用車1号",
        ),
        value = dropDownValue,
    ),
)

/**
 * Holds no state of its own: values come in through `inputs`, and each change is reported as an
 * (item id, new text) pair for the caller to apply.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FacilityReservationItemsInputScreen(
    inputs: List<FacilityReservationItemInput>,
    onValueChange: (FacilityReservationItemId, String) -> Unit,
    onApplyClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // In the Column below, the Scaffold's inner padding is applied before `verticalScroll`, so the
    // area under the top bar is left out of the scrolling region. The side and bottom 16dp padding
    // comes after it, so that padding scrolls along with the fields. No top padding is added, so
    // the first field sits directly below the bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            FacilityReservationItemsInputAppBar(
                onCloseClick = onCloseClick,
                onApplyClick = onApplyClick,
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Fields are drawn in list order, and an empty list gives an empty scrolling column.
            // Each callback captures its own `item.id`, so an edit is reported only for the item
            // it belongs to. The multi-line field shows at least three rows even when empty.
            inputs.forEach { input ->
                when (val item = input.item) {
                    is FacilityReservationItem.SingleLineText ->
                        GaroonTextField(
                            value = input.value,
                            onValueChange = { onValueChange(item.id, it) },
                            label = { FacilityReservationItemLabel(item.name) },
                            modifier = Modifier.fillMaxWidth(),
                        )

                    is FacilityReservationItem.MultiLineText ->
                        GaroonMultipleTextField(
                            value = input.value,
                            onValueChange = { onValueChange(item.id, it) },
                            label = { FacilityReservationItemLabel(item.name) },
                            modifier = Modifier.fillMaxWidth(),
                            minLines = 3,
                        )

                    is FacilityReservationItem.DropDown ->
                        FacilityReservationItemDropDown(
                            item = item,
                            value = input.value,
                            onValueChange = { onValueChange(item.id, it) },
                            modifier = Modifier.fillMaxWidth(),
                        )
                }
            }
        }
    }
}

/**
 * Close sits in the navigation slot and apply is a filled button in the actions slot, followed by
 * a 12dp spacer that keeps it off the screen edge.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FacilityReservationItemsInputAppBar(
    onCloseClick: () -> Unit,
    onApplyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The title and both button labels come from string resources, so they follow the device
    // language.
    GaroonTopAppBar(
        modifier = modifier,
        title = stringResource(StringsR.string.facility_reservation_info_input_title),
        navigationIcon = {
            IconButton(
                onClick = onCloseClick,
            ) {
                // The close icon has a content description because it is the only content of its
                // button; screen readers would otherwise have nothing to announce.
                Icon(
                    painter = painterResource(DesignSystemR.drawable.close_24px),
                    contentDescription = stringResource(StringsR.string.common_navigation_close_button_content_description),
                )
            }
        },
        actions = {
            // Prevents the apply action from firing repeatedly on rapid taps
            val cutter = remember { MultipleEventsCutter() }
            Button(
                onClick = { cutter.processEvent(onApplyClick) },
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
            ) {
                // The horizontal-only content padding set on this button keeps it compact enough
                // to fit in the app bar.
                Text(stringResource(StringsR.string.facility_reservation_info_input_apply_button_label))
            }
            Spacer(Modifier.width(12.dp))
        },
    )
}

/**
 * Shared by all three field kinds; it keeps each label to one line and ends overflowing text with
 * an ellipsis.
 */
@Composable
private fun FacilityReservationItemLabel(name: String, modifier: Modifier = Modifier) {
    Text(
        text = name,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * Shows the chosen value in a read-only outlined field and lets the user pick from `item.options`;
 * the open/closed state is local to this composable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FacilityReservationItemDropDown(
    item: FacilityReservationItem.DropDown,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Held with `remember` rather than `rememberSaveable`, so an open menu closes again if the
    // activity is recreated.
    val expanded = remember { mutableStateOf(false) }
    // Tapping the anchor field sends the toggled value to `onExpandedChange`, which opens or
    // closes the menu.
    ExposedDropdownMenuBox(
        modifier = modifier,
        expanded = expanded.value,
        onExpandedChange = { expanded.value = it },
    ) {
        // The no-op `onValueChange` together with `readOnly` means the text changes only through a
        // menu selection. The field shows `value` as given, even when it matches none of the
        // options, such as the empty string in the default preview. The `PrimaryNotEditable`
        // anchor type makes the whole field act as the menu trigger.
        OutlinedTextField(
            value = value,
            onValueChange = {},
            readOnly = true,
            label = {
                FacilityReservationItemLabel(item.name)
            },
            trailingIcon = {
                // Flips the arrow while the menu is open
                val rotation = animateFloatAsState(
                    targetValue = if (expanded.value) 180f else 0f,
                    label = "facilityReservationItemDropDownExpandAnimation",
                )
                Icon(
                    painter = painterResource(DesignSystemR.drawable.arrow_drop_down_24px),
                    contentDescription = null,
                    modifier = Modifier
                        .graphicsLayer { rotationZ = rotation.value }
                        .padding(12.dp),
                )
            },
            singleLine = true,
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(
                    type = ExposedDropdownMenuAnchorType.PrimaryNotEditable,
                ),
        )
        // `exposedDropdownSize` sizes the menu to the anchor field's width. Dismissing the menu by
        // tapping outside it only closes it and leaves the value as it was.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.exposedDropdownSize(),
        ) {
            // Picking an option reports its label string as the new value and then closes the
            // menu. An empty options list opens an empty menu.
            item.options.forEach { optionLabel ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = optionLabel,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    },
                    onClick = {
                        onValueChange(optionLabel)
                        expanded.value = false
                    },
                )
            }
        }
    }
}
