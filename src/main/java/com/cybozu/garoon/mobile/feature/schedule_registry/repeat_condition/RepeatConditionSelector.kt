/*
 * Shows a full-screen picker where the user chooses how a schedule repeats: every day, every
 * weekday, a weekday on a weekly or monthly interval, or a fixed day of the month.
 * RepeatConditionSelector collects the view model's UI state and wires each row and dropdown to a
 * view model method, so every change goes through the view model and returns as new state.
 * RepeatConditionSelectorScreen is stateless and draws one radio row per kind, with dropdowns for
 * the detail values. The app bar's apply button hands the current selected condition to
 * onPopBackStack, and close hands null.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.component.MultipleEventsCutter
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.ui.formatRepeatDayOfWeek
import com.cybozu.garoon.mobile.core.ui.toLabelRes
import com.cybozu.garoon.mobile.feature.schedule_registry.toRepeatInfoDayOfMonth
import com.cybozu.garoon.mobile.feature.schedule_registry.toRepeatType
import com.cybozu.garoon.mobile.strings.R as StringsR
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate

@Composable
internal fun RepeatConditionSelector(
    onPopBackStack: (RepeatCondition?) -> Unit,
    modifier: Modifier = Modifier,
    model: RepeatConditionSelectorViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen holds the last value it got while in the background.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // Because uiState is a delegated property, the apply lambda reads the state when it is
    // clicked, not when it was built. The close lambda is remembered keyed on onPopBackStack, so
    // it keeps the same instance across recompositions until the callback changes.
    RepeatConditionSelectorScreen(
        uiState = uiState,
        onEveryDaySelect = model::selectEveryDay,
        onEveryWeekdaySelect = model::selectEveryWeekday,
        onByDayOfWeekSelect = model::selectByDayOfWeek,
        onByDayOfWeekIntervalSelect = model::updateByDayOfWeekInterval,
        onByDayOfWeekDayOfWeekSelect = model::updateByDayOfWeekDayOfWeek,
        onMonthlyByDateSelect = model::selectMonthlyByDate,
        onMonthlyByDateDayOfMonthSelect = model::updateMonthlyByDateDayOfMonth,
        onApplyClick = { onPopBackStack(uiState.selectedRepeatCondition) },
        onCloseClick = remember(onPopBackStack) { { onPopBackStack(null) } },
        modifier = modifier,
    )
}

@Composable
internal fun RepeatConditionSelectorScreen(
    uiState : RepeatConditionSelectorUiState,
    onEveryDaySelect: () -> Unit,
    onEveryWeekdaySelect: () -> Unit,
    onByDayOfWeekSelect: () -> Unit,
    onByDayOfWeekIntervalSelect: (RepeatCondition.ByDayOfWeek.Interval) -> Unit,
    onByDayOfWeekDayOfWeekSelect: (DayOfWeek) -> Unit,
    onMonthlyByDateSelect: () -> Unit,
    onMonthlyByDateDayOfMonthSelect: (RepeatCondition.MonthlyByDate.DayOfMonth) -> Unit,
    onApplyClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            RepeatConditionSelectorAppBar(
                onCloseClick = onCloseClick,
                onApplyClick = onApplyClick,
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .selectableGroup(),
        ) {
            // Each row is selected by comparing uiState.kind with one value, so at most one radio
            // shows as checked at a time.
            RepeatConditionRow(
                selected = uiState.kind == RepeatConditionKind.EVERY_DAY,
                onClick = onEveryDaySelect,
                content = ComposableSingletonsRepeatConditionSelectorKt.everyDayLabel,
            )

            RepeatConditionRow(
                selected = uiState.kind == RepeatConditionKind.EVERY_WEEKDAY,
                onClick = onEveryWeekdaySelect,
                content = ComposableSingletonsRepeatConditionSelectorKt.everyWeekdayLabel,
            )

            // This row's content is only two dropdowns with no text label, so it passes a content
            // description for accessibility services to read.
            RepeatConditionRow(
                selected = uiState.kind == RepeatConditionKind.BY_DAY_OF_WEEK,
                onClick = onByDayOfWeekSelect,
                contentDescription = stringResource(
                    StringsR.string.schedule_repeat_condition_day_of_week_radio_content_description
                ),
            ) {
                // onExpand is the row's own select callback, so opening either dropdown also
                // switches the kind to BY_DAY_OF_WEEK before the user picks a value.
                RepeatConditionDropDown(
                    selectedValue = uiState.byDayOfWeek.interval,
                    values = RepeatCondition.ByDayOfWeek.Interval.entries,
                    valueLabel = { it.toLabel() },
                    onValueSelect = onByDayOfWeekIntervalSelect,
                    onExpand = onByDayOfWeekSelect,
                )

                // The days are listed Sunday first on purpose. kotlinx-datetime's
                // DayOfWeek.entries starts at Monday, following ISO order.
                RepeatConditionDropDown(
                    selectedValue = uiState.byDayOfWeek.dayOfWeek,
                    values = listOf(
                        DayOfWeek.SUNDAY,
                        DayOfWeek.MONDAY,
                        DayOfWeek.TUESDAY,
                        DayOfWeek.WEDNESDAY,
                        DayOfWeek.THURSDAY,
                        DayOfWeek.FRIDAY,
                        DayOfWeek.SATURDAY,
                    ),
                    valueLabel = { it.toWeekdayLabel() },
                    onValueSelect = onByDayOfWeekDayOfWeekSelect,
                    onExpand = onByDayOfWeekSelect,
                )
            }

            // Selecting this row or opening its dropdown both call onMonthlyByDateSelect, the same
            // pattern as the day-of-week row.
            RepeatConditionRow(
                selected = uiState.kind == RepeatConditionKind.MONTHLY_BY_DATE,
                onClick = onMonthlyByDateSelect,
            ) {
                RepeatConditionRowLabel(
                    text = stringResource(StringsR.string.schedule_repeat_condition_monthly_label)
                )

                RepeatConditionDropDown(
                    selectedValue = uiState.monthlyByDate.dayOfMonth,
                    values = RepeatCondition.MonthlyByDate.DayOfMonth.entries,
                    valueLabel = { it.toLabel() },
                    onValueSelect = onMonthlyByDateDayOfMonthSelect,
                    onExpand = onMonthlyByDateSelect,
                )
            }

            // This adds 32dp of space below the last row so it is not flush with the bottom edge
            // when the column is scrolled to the end.
            Spacer(Modifier.height(32.dp))
        }
    }
}

/**
 * The formatted text is remembered, keyed on both the day and the context. It is formatted again
 * only when one of them changes, for example after a configuration change swaps the context.
 */
@Composable
fun DayOfWeek.toWeekdayLabel(): String {
    val context = LocalContext.current
    return remember(this, context) { formatRepeatDayOfWeek(context) }
}

/**
 * Maps the interval to a repeat type, then to a string resource id. stringResource then loads it
 * in the current locale.
 */
@Composable
fun RepeatCondition.ByDayOfWeek.Interval.toLabel(): String {
    val labelRes = toRepeatType().toLabelRes()
    return stringResource(labelRes)
}

/**
 * Works like the interval label, but goes through the repeat-info day-of-month mapping to find the
 * resource id.
 */
@Composable
fun RepeatCondition.MonthlyByDate.DayOfMonth.toLabel(): String {
    val labelRes = toRepeatInfoDayOfMonth().toLabelRes()
    return stringResource(labelRes)
}

/**
 * Lays out one radio option. The whole row is a single selectable target with the RadioButton
 * role, so one tap anywhere on it selects the option. The extra content goes in a FlowRow that
 * wraps to new lines when the dropdowns do not fit the width.
 */
@Composable
private fun RepeatConditionRow(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    content: @Composable FlowRowScope.() -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .selectable(
                selected = selected,
                onClick = onClick,
                role = Role.RadioButton
            )
            .let {
                // When no description is given, the modifier is returned unchanged instead of
                // adding an empty semantics block.
                if (contentDescription == null) {
                    return@let it
                }
                it.semantics {
                    this.contentDescription = contentDescription
                }
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // minimumInteractiveComponentSize keeps the radio at the Material minimum touch size, even
        // though the Row receives the clicks.
        RadioButton(
            selected = selected,
            onClick = null, // click handled by Row.selectable()
            modifier = Modifier.minimumInteractiveComponentSize()
        )

        // weight(1f) gives the FlowRow all the width left after the radio. The 16dp spacing
        // applies between items and between wrapped lines.
        FlowRow(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            itemVerticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}

@Composable
internal fun RepeatConditionRowLabel(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * A generic read-only dropdown. A non-editable text field shows the label of selectedValue, and
 * tapping it opens a menu with one entry for each item in values. The open or closed state lives
 * here, while the chosen value is owned by the caller and only changes through onValueSelect.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun <T> RepeatConditionDropDown(
    selectedValue: T,
    values: List<T>,
    valueLabel: @Composable (T) -> String,
    onValueSelect: (T) -> Unit,
    modifier: Modifier = Modifier,
    onExpand: () -> Unit = {},
) {
    // Uses remember rather than rememberSaveable, so the menu starts closed again whenever this
    // composable re-enters composition.
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            if (it) {
                // onExpand runs only on the open transition, not on close. This lets the caller
                // select the owning row as soon as the menu appears.
                onExpand()
            }
            expanded = it
        },
        modifier = modifier,
    ) {
        // The label is computed from selectedValue on every recomposition, so a new value from the
        // caller updates the field right away.
        val label = valueLabel(selectedValue)
        // The same interaction source is given to the text field and its decoration box, so focus
        // and press states drive the outlined border styling.
        val interactionSource = remember { MutableInteractionSource() }
        // The field is read only and ignores edits. PrimaryNotEditable makes it the anchor that
        // opens the menu on tap. IntrinsicSize.Min makes it only as wide as its content needs, not
        // the full row.
        BasicTextField(
            value = label,
            onValueChange = {},
            modifier = Modifier
                .menuAnchor(
                    type = ExposedDropdownMenuAnchorType.PrimaryNotEditable,
                )
                .heightIn(min = OutlinedTextFieldDefaults.MinHeight)
                .width(IntrinsicSize.Min),
            readOnly = true,
            singleLine = true,
            textStyle = LocalTextStyle.current
                .merge(
                    TextStyle(
                        color = MaterialTheme.colorScheme.onSurface
                    )
                ),
            interactionSource = interactionSource,
        ) { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = label,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                trailingIcon = {
                    val rotation by animateFloatAsState(
                        targetValue = if (expanded) 180f else 0f,
                        label = "repeatConditionDropDownExpandAnimation",
                    )
                    Icon(
                        painter = painterResource(R.drawable.arrow_drop_down_24px),
                        contentDescription = null,
                        modifier = Modifier
                            .graphicsLayer { rotationZ = rotation }
                            .padding(12.dp),
                    )
                },
                colors = OutlinedTextFieldDefaults.colors(),
            )
        }

        // matchAnchorWidth is false because the anchor is only as wide as its current label, so
        // the menu can grow wider to fit longer labels.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            matchAnchorWidth = false,
        ) {
            // Choosing an item reports the value first and then closes the menu. Labels longer
            // than one line are cut off with an ellipsis.
            values.forEach { value ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = valueLabel(value),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    },
                    onClick = {
                        onValueSelect(value)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * The close button sits in the navigation slot. The apply action is sent through a remembered
 * MultipleEventsCutter instead of calling onApplyClick directly. The wrapping lambda is
 * remembered, keyed on the cutter and onApplyClick, so it stays the same instance until the
 * callback changes.
 */
@Composable
private fun RepeatConditionSelectorAppBar(
    onCloseClick: () -> Unit,
    onApplyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Close uses the close icon and closes without returning a condition.
    GaroonTopAppBar(
        modifier = modifier,
        title = stringResource(StringsR.string.schedule_repeat_condition_title),
        navigationIcon = {
            IconButton(onClick = onCloseClick, content = ComposableSingletonsRepeatConditionSelectorKt.closeIcon)
        },
        actions = {
            val multipleEventsCutter = remember { MultipleEventsCutter() }
            val processEvent = remember(multipleEventsCutter, onApplyClick) {
                { multipleEventsCutter.processEvent(onApplyClick) }
            }

            Button(
                onClick = processEvent,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
                content = ComposableSingletonsRepeatConditionSelectorKt.applyButtonText,
            )

            Spacer(Modifier.width(12.dp))
        }
    )
}

/**
 * Each preview builds its state with RepeatConditionSelectorUiState.from from one condition and
 * the same fixed date, and passes no-op callbacks. This one shows the every-day row selected.
 */
@Preview
@Composable
internal fun RepeatConditionSelectorScreenEveryDayPreview() {
    GaroonMobileTheme {
        RepeatConditionSelectorScreen(
            uiState = RepeatConditionSelectorUiState.from(
                RepeatCondition.EveryDay,
                LocalDate(2024, 1, 1),
            ),
            onEveryDaySelect = {},
            onEveryWeekdaySelect = {},
            onByDayOfWeekSelect = {},
            onByDayOfWeekIntervalSelect = {},
            onByDayOfWeekDayOfWeekSelect = {},
            onMonthlyByDateSelect = {},
            onMonthlyByDateDayOfMonthSelect = {},
            onApplyClick = {},
            onCloseClick = {},
        )
    }
}

/**
 * Preview of the day-of-week row with a weekly interval and Monday selected.
 */
@Preview
@Composable
internal fun RepeatConditionSelectorScreenByDayOfWeekWeeklyPreview() {
    GaroonMobileTheme {
        RepeatConditionSelectorScreen(
            uiState = RepeatConditionSelectorUiState.from(
                RepeatCondition.ByDayOfWeek(
                    interval = RepeatCondition.ByDayOfWeek.Interval.EVERY_WEEK,
                    dayOfWeek = DayOfWeek.MONDAY,
                ),
                LocalDate(2024, 1, 1),
            ),
            onEveryDaySelect = {},
            onEveryWeekdaySelect = {},
            onByDayOfWeekSelect = {},
            onByDayOfWeekIntervalSelect = {},
            onByDayOfWeekDayOfWeekSelect = {},
            onMonthlyByDateSelect = {},
            onMonthlyByDateDayOfMonthSelect = {},
            onApplyClick = {},
            onCloseClick = {},
        )
    }
}

/**
 * Preview of the day-of-week row with a first-week interval and Saturday. It shows how a
 * monthly-style interval label fits beside the weekday dropdown.
 */
@Preview
@Composable
internal fun RepeatConditionSelectorScreenByDayOfWeekMonthlyPreview() {
    GaroonMobileTheme {
        RepeatConditionSelectorScreen(
            uiState = RepeatConditionSelectorUiState.from(
                RepeatCondition.ByDayOfWeek(
                    interval = RepeatCondition.ByDayOfWeek.Interval.FIRST_WEEK,
                    dayOfWeek = DayOfWeek.SATURDAY,
                ),
                LocalDate(2024, 1, 1),
            ),
            onEveryDaySelect = {},
            onEveryWeekdaySelect = {},
            onByDayOfWeekSelect = {},
            onByDayOfWeekIntervalSelect = {},
            onByDayOfWeekDayOfWeekSelect = {},
            onMonthlyByDateSelect = {},
            onMonthlyByDateDayOfMonthSelect = {},
            onApplyClick = {},
            onCloseClick = {},
        )
    }
}

/**
 * Preview of the monthly-by-date row with the Day(13) value in its dropdown.
 */
@Preview
@Composable
internal fun RepeatConditionSelectorScreenMonthlyByDatePreview() {
    GaroonMobileTheme {
        RepeatConditionSelectorScreen(
            uiState = RepeatConditionSelectorUiState.from(
                RepeatCondition.MonthlyByDate(
                    dayOfMonth = RepeatCondition.MonthlyByDate.DayOfMonth.Day(13),
                ),
                LocalDate(2024, 1, 1),
            ),
            onEveryDaySelect = {},
            onEveryWeekdaySelect = {},
            onByDayOfWeekSelect = {},
            onByDayOfWeekIntervalSelect = {},
            onByDayOfWeekDayOfWeekSelect = {},
            onMonthlyByDateSelect = {},
            onMonthlyByDateDayOfMonthSelect = {},
            onApplyClick = {},
            onCloseClick = {},
        )
    }
}
