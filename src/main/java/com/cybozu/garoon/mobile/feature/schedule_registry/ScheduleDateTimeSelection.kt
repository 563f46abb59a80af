/*
 * Builds the Compose controls for picking the start and end of a schedule in three forms: ordinary
 * date-time, periodic date only, and repeating with separate dates and times. The public
 * composables receive an input object, either DateTimeInput or RepeatInput, and hold no copy of
 * it. Each edit goes to the caller's callback as the result of that input's matching with… method,
 * so a change only appears once the caller passes a new input back. Each field is built from
 * DateField, which opens a date picker dialog, and TimeField, which opens a scrolling dropdown.
 * The only local state is whether that dialog or dropdown is open. An end field takes its start
 * value as a lower bound, and dates, hours or minutes below that bound are disabled.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.strings.R as StringR
import androidx.compose.runtime.remember
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R as StringsR
import androidx.compose.material3.Text
import com.cybozu.garoon.mobile.core.model.schedule.RepeatPeriodLimit
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.spring
import androidx.compose.animation.shrinkVertically
import androidx.compose.material3.Switch
import androidx.compose.ui.unit.IntSize
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.CompositionLocalProvider
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonSwitch
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedBodyLarge
import kotlinx.datetime.LocalTime
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.core.Spring
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import kotlinx.datetime.LocalDate
import androidx.compose.foundation.clickable
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import com.cybozu.garoon.mobile.core.ui.bestDateTimeFormat
import kotlinx.datetime.TimeZone
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.tooling.preview.Preview
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme

/**
 * A dropdown shows at most this many rows before it scrolls; calcMenuHeight caps its item count
 * here.
 */
private const val MAX_SHOW_MENU_ITEM_SIZE = 5
/**
 * Height of each dropdown row. It sets each item's size and is also the pixel step used to scroll
 * to the selected item, so both stay in step.
 */
private val MENU_LIST_ITEM_HEIGHT = 48.dp
/**
 * Extra height added to every dropdown: 8dp at the top plus 8dp at the bottom, 16dp in all.
 */
private val MENU_LIST_TOP_AND_BOTTOM_SPACE = 8.dp + 8.dp
/**
 * Hours 0 through 23 offered by every hour dropdown. toSet keeps insertion order, so indexOf in
 * TimeDropDownMenu gives the hour's own value as its row index.
 */
private val SELECTABLE_HOURS: Set<Int> = (0..23).toSet()

// Lays out the date-time selection: an icon, the all-day switch and the start and end
// date-time fields. The end field uses the start date-time as its lower bound.
@Composable
fun ScheduleDateTimeSelection(
    dateTimeInput: DateTimeInput,
    selectableMinutes: Set<Int>,
    isAllDay: Boolean,
    modifier: Modifier = Modifier,
    onDateTimeChange: (DateTimeInput) -> Unit = {},
    onAllDayChange: (Boolean) -> Unit = {},
) {
    Row(modifier = modifier.padding(top = 4.dp)) {
        Icon(
            painter = painterResource(id = R.drawable.schedule_24px),
            contentDescription = null,
            modifier = Modifier.padding(top = 4.dp, end = 16.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // When isAllDay is true, both fields below get isDateOnly and hide their hour and
            // minute pickers, though the stored times are left as they were.
            AllDaySwitch(isAllDay, onAllDayChange = onAllDayChange)
            // Start field has no lower bound. Its change is merged into the whole input through
            // withStartDateTime before it reaches the caller.
            DateTimeField(
                label = stringResource(StringR.string.schedule_registry_start_date_time_label),
                selectedDateTime = dateTimeInput.startDateTime,
                selectableMinutes = selectableMinutes,
                selectableMinDateTime = null,
                isDateOnly = isAllDay,
                modifier = Modifier.fillMaxWidth(),
                onDateTimeChange = { onDateTimeChange(dateTimeInput.withStartDateTime(it)) },
            )
            // End field receives startDateTime as its minimum. Dates before the start date are
            // disabled in the picker, and the start's hour and minute feed the disabled range of
            // the time menus.
            DateTimeField(
                label = stringResource(StringR.string.schedule_registry_end_date_time_label),
                selectedDateTime = dateTimeInput.endDateTime,
                selectableMinutes = selectableMinutes,
                selectableMinDateTime = dateTimeInput.startDateTime,
                isDateOnly = isAllDay,
                modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
                onDateTimeChange = { onDateTimeChange(dateTimeInput.withEndDateTime(it)) },
            )
        }
    }
}

// Start and end date-time fields of a periodic schedule, with an arrow icon beside them.
@Composable
fun PeriodicScheduleDateTimeSelection(
    dateTimeInput: DateTimeInput,
    modifier: Modifier = Modifier,
    onDateTimeChange: (DateTimeInput) -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            painter = painterResource(DesignSystemR.drawable.arrow_range_24px),
            contentDescription = null,
            modifier = Modifier.padding(end = 16.dp, top = 4.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Keyed on both the input and the callback, so the lambda is rebuilt whenever either
            // changes. A lambda kept from an older dateTimeInput would merge the edit into stale
            // values.
            val onDateTimeChangeStartTime = remember(dateTimeInput, onDateTimeChange) {
                { pickerTime: ScheduleDateTime ->
                    onDateTimeChange(dateTimeInput.withStartDateTime(pickerTime))
                }
            }
            // isDateOnly is fixed to true here, so the time pickers never show and the empty
            // minute set is never offered.
            DateTimeField(
                label = stringResource(
                    StringsR.string.schedule_registry_start_date_time_label,
                ),
                selectedDateTime = dateTimeInput.startDateTime,
                selectableMinutes = emptySet(),
                selectableMinDateTime = null,
                isDateOnly = true,
                modifier = Modifier.fillMaxWidth(),
                onDateTimeChange = onDateTimeChangeStartTime,
            )
            val onDateTimeChangeEndTime = remember(dateTimeInput, onDateTimeChange) {
                { pickerTime: ScheduleDateTime ->
                    onDateTimeChange(dateTimeInput.withEndDateTime(pickerTime))
                }
            }
            // The end date is bounded below by the start date, the same as in
            // ScheduleDateTimeSelection.
            DateTimeField(
                label = stringResource(StringsR.string.schedule_registry_end_date_time_label),
                selectedDateTime = dateTimeInput.endDateTime,
                selectableMinutes = emptySet(),
                selectableMinDateTime = dateTimeInput.startDateTime,
                isDateOnly = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                onDateTimeChange = onDateTimeChangeEndTime,
            )
        }
    }
}

// Date selection for a repeating schedule: a row with a period icon, the start and end
// date fields, and an optional line describing the repeat period limit.
@Composable
fun RepeatingScheduleDateSelection(
    repeatInput: RepeatInput,
    repeatPeriodLimit: RepeatPeriodLimit?,
    modifier: Modifier = Modifier,
    onRepeatInputChange: (RepeatInput) -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.arrow_range_24px),
            contentDescription = stringResource(StringsR.string.schedule_registry_period_icon_content_description),
            modifier = Modifier.padding(start = 0.dp, top = 4.dp, end = 16.dp, bottom = 0.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Start date for the repeat range, with no minimum date.
            DateOnlyField(
                label = stringResource(StringsR.string.schedule_registry_start_date_time_label),
                selectedDate = repeatInput.startDate,
                selectableMinDate = null,
                onDateChange = remember(onRepeatInputChange, repeatInput) {
                    { date -> onRepeatInputChange(repeatInput.withStartDate(date)) }
                },
                modifier = Modifier.fillMaxWidth(),
            )
            // The end date picker disables every day before repeatInput.startDate. The start day
            // itself stays selectable.
            DateOnlyField(
                label = stringResource(StringsR.string.schedule_registry_end_date_time_label),
                selectedDate = repeatInput.endDate,
                selectableMinDate = repeatInput.startDate,
                onDateChange = remember(onRepeatInputChange, repeatInput) {
                    { date -> onRepeatInputChange(repeatInput.withEndDate(date)) }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
            )
            // The limit line appears only when a limit is given. Its label string is placed into
            // the description format string as its single argument.
            if (repeatPeriodLimit != null) {
                Text(
                    text = stringResource(
                        StringsR.string.schedule_registry_repeat_period_limit_description,
                        stringResource(repeatPeriodLimit.toLabelRes()),
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Maps each limit to its label resource. Because this when has no else branch, every
 * RepeatPeriodLimit value must have a branch, so adding a value needs a line here.
 */
private fun RepeatPeriodLimit.toLabelRes(): Int = when (this) {
    RepeatPeriodLimit.MONTH_1 -> StringsR.string.schedule_registry_repeat_period_month1_label
    RepeatPeriodLimit.MONTH_2 -> StringsR.string.schedule_registry_repeat_period_month2_label
    RepeatPeriodLimit.MONTH_3 -> StringsR.string.schedule_registry_repeat_period_month3_label
    RepeatPeriodLimit.MONTH_4 -> StringsR.string.schedule_registry_repeat_period_month4_label
    RepeatPeriodLimit.MONTH_5 -> StringsR.string.schedule_registry_repeat_period_month5_label
    RepeatPeriodLimit.MONTH_6 -> StringsR.string.schedule_registry_repeat_period_month6_label
    RepeatPeriodLimit.YEAR_1 -> StringsR.string.schedule_registry_repeat_period_year1_label
    RepeatPeriodLimit.YEAR_3 -> StringsR.string.schedule_registry_repeat_period_year3_label
    RepeatPeriodLimit.YEAR_5 -> StringsR.string.schedule_registry_repeat_period_year5_label
}

/**
 * Shows the all-day switch for a repeating schedule and, while it is off, start and end time
 * fields that fade and expand in below it. The switch and the times both report changes through
 * onRepeatInputChange, using the input's withAllDay, withStartTime and withEndTime.
 */
@Composable
fun RepeatingScheduleTimeSelection(
    repeatInput: RepeatInput,
    selectableMinutes: Set<Int>,
    modifier: Modifier = Modifier,
    onRepeatInputChange: (RepeatInput) -> Unit = {},
) {
    Row(modifier = modifier.padding(top = 4.dp)) {
        Icon(
            modifier = Modifier.padding(top = 4.dp, end = 16.dp),
            painter = painterResource(id = DesignSystemR.drawable.schedule_24px),
            contentDescription = stringResource(id = StringsR.string.schedule_registry_time_icon_content_description),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Toggling the switch only reports repeatInput.withAllDay. The time area hides or
            // shows once the caller passes back an input whose isAllDay has changed.
            AllDaySwitch(
                isAllDay = repeatInput.isAllDay,
                onAllDayChange = { allDay ->
                    onRepeatInputChange(repeatInput.withAllDay(allDay))
                },
            )
            // The alpha animation needs a Float spec and the size animation an IntSize spec, so
            // the same spring is declared once for each type. A stiffness of 1500 matches
            // Spring.StiffnessMedium used in DateTimeField.
            val spec = spring<Float>(stiffness = 1500f)
            val spec1 = spring<IntSize>(stiffness = 1500f)
            val enter = fadeIn(
                animationSpec = spec,
            ).plus(
                expandVertically(animationSpec = spec1),
            )
            val exit = fadeOut(
                animationSpec = spec,
            ).plus(
                shrinkVertically(animationSpec = spec1),
            )
            // The time area is only shown while the schedule is not all day
            AnimatedVisibility(
                visible = !repeatInput.isAllDay,
                enter = enter,
                exit = exit,
            ) {
                // The callback is passed through unchanged, because SelectRepeatingScheduleTime
                // builds the updated RepeatInput itself.
                SelectRepeatingScheduleTime(
                    modifier = Modifier.padding(top = 2.dp),
                    input = repeatInput,
                    selectableMinutes = selectableMinutes,
                    onChange = onRepeatInputChange,
                )
            }
        }
    }
}

/**
 * Start and end time rows for a repeating schedule. Neither row has a lower bound: TimeOnlyField
 * passes a minimum of 0, so every hour and every offered minute stays enabled, and the end time
 * may be set earlier than the start. The caller's top padding of 2dp adds to this column's own
 * 8dp.
 */
@Composable
private fun SelectRepeatingScheduleTime(
    input: RepeatInput,
    selectableMinutes: Set<Int>,
    onChange: (RepeatInput) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Both fields share the same selectableMinutes, so start and end offer the same minutes.
        TimeOnlyField(
            label = stringResource(id = StringsR.string.schedule_registry_start_date_time_label),
            selectedTime = input.startTime,
            selectableMinutes = selectableMinutes,
            onTimeChange = { onChange(input.withStartTime(it)) },
            modifier = Modifier.fillMaxWidth(),
        )
        TimeOnlyField(
            label = stringResource(id = StringsR.string.schedule_registry_end_date_time_label),
            selectedTime = input.endTime,
            selectableMinutes = selectableMinutes,
            onTimeChange = { onChange(input.withEndTime(it)) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp),
        )
    }
}

/**
 * A row with the all-day label and a switch. The label takes all the free width through
 * weight(1f), which pushes the switch to the end of the row.
 */
@Composable
private fun AllDaySwitch(
    isAllDay: Boolean,
    modifier: Modifier = Modifier,
    onAllDayChange: (Boolean) -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = StringsR.string.schedule_registry_all_day_toggle_label),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.limitedBodyLarge(),
        )
        // Drop the minimum touch-target size so the switch does not enlarge the row
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentSize provides 0.dp,
        ) {
            GaroonSwitch(
                checked = isAllDay,
                onCheckedChange = onAllDayChange,
            )
        }
    }
}

// A label, a date picker and, unless the field is date only, an hour and minute picker.
@Composable
private fun DateTimeField(
    label: String,
    selectedDateTime: ScheduleDateTime,
    selectableMinutes: Set<Int>,
    selectableMinDateTime: ScheduleDateTime?,
    isDateOnly: Boolean,
    modifier: Modifier = Modifier,
    onDateTimeChange: (ScheduleDateTime) -> Unit,
) {
    // The label has a fixed 84dp width so the date columns of the start and end rows line up.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.width(84.dp),
            text = label,
            style = MaterialTheme.typography.limitedBodyLarge(),
            color = MaterialTheme.colorScheme.onSurface,
        )
        // The date takes the remaining width, and wrapContentSize(CenterEnd) puts its text at the
        // right edge of that space.
        DateField(
            modifier = Modifier
                .weight(1f)
                .wrapContentSize(Alignment.CenterEnd),
            selectedDate = selectedDateTime.date,
            selectableMinDate = selectableMinDateTime?.date,
            onDateChange = remember(selectedDateTime, onDateTimeChange) {
                {
                    onDateTimeChange(selectedDateTime.withDate(it))
                }
            },
        )
        // Since the time pickers slide in from the side, the horizontal expand and shrink need an
        // IntSize spring, while the fade needs a Float spring.
        val fadeSpec = spring<Float>(stiffness = Spring.StiffnessMedium)
        val sizeSpec = spring<IntSize>(stiffness = Spring.StiffnessMedium)
        AnimatedVisibility(
            visible = !isDateOnly,
            enter = fadeIn(fadeSpec) +
                    expandHorizontally(sizeSpec),
            exit = fadeOut(fadeSpec) +
                    shrinkHorizontally(sizeSpec),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.width(32.dp))
                // selectableMinTime returns a pair. Hours below minHour and minutes below
                // minMinute are then shown disabled in the two menus.
                val (minHour, minMinute) = selectedDateTime.selectableMinTime(selectableMinDateTime)
                // The hour menu always offers all 24 hours. Only minHour limits which of them can
                // be picked.
                TimeField(
                    selectedTime = selectedDateTime.hour,
                    selectableTimes = SELECTABLE_HOURS,
                    selectableMinTime = minHour,
                    onTimeClick = remember(selectedDateTime, onDateTimeChange) {
                        {
                            onDateTimeChange(selectedDateTime.withHour(it))
                        }
                    },
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = ":",
                    style = MaterialTheme.typography.limitedBodyLarge(),
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Spacer(Modifier.width(4.dp))
                // The minute menu offers only the values in selectableMinutes. An empty set gives
                // a menu with no items, whose height is just the 16dp padding.
                TimeField(
                    selectedTime = selectedDateTime.minute,
                    selectableTimes = selectableMinutes,
                    selectableMinTime = minMinute,
                    onTimeClick = remember(selectedDateTime, onDateTimeChange) {
                        {
                            onDateTimeChange(selectedDateTime.withMinute(it))
                        }
                    },
                )
            }
        }
    }
}

@Composable
private fun DateOnlyField(
    label: String,
    selectedDate: LocalDate,
    selectableMinDate: LocalDate?,
    modifier: Modifier = Modifier,
    onDateChange: (LocalDate) -> Unit,
) {
    // Same layout as DateTimeField without the time part: a fixed-width label and a right-aligned
    // date that reports picks straight to onDateChange.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.width(84.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.limitedBodyLarge(),
        )
        DateField(
            selectedDate = selectedDate,
            selectableMinDate = selectableMinDate,
            modifier = Modifier
                .weight(1f)
                .wrapContentSize(Alignment.CenterEnd),
            onDateChange = onDateChange,
        )
    }
}

@Composable
private fun TimeOnlyField(
    label: String,
    selectedTime: LocalTime,
    selectableMinutes: Set<Int>,
    modifier: Modifier = Modifier,
    onTimeChange: (LocalTime) -> Unit,
) {
    // A fixed-width label followed by right-aligned hour and minute dropdowns, each of which
    // rebuilds a LocalTime from the picked part and the unchanged other part.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.width(84.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.limitedBodyLarge(),
        )
        Row(
            modifier = Modifier
                .weight(1f)
                .wrapContentSize(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A minimum of 0 disables no hour, because every value in SELECTABLE_HOURS is 0 or
            // more.
            TimeField(
                selectedTime = selectedTime.hour,
                selectableTimes = SELECTABLE_HOURS,
                selectableMinTime = 0,
                onTimeClick = {
                    onTimeChange(LocalTime(it, selectedTime.minute))
                },
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = ":",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.limitedBodyLarge(),
            )
            Spacer(Modifier.width(4.dp))
            // The picked minute goes into the LocalTime constructor, which rejects values outside
            // 0..59. selectableMinutes must therefore hold only valid minutes.
            TimeField(
                selectedTime = selectedTime.minute,
                selectableTimes = selectableMinutes,
                selectableMinTime = 0,
                onTimeClick = {
                    onTimeChange(LocalTime(selectedTime.hour, it))
                },
            )
        }
    }
}

/**
 * Shows the date as text formatted from the schedule_confirm_date_format pattern. Tapping the text
 * opens ScheduleDatePickerDialog, and the open or closed flag is kept per field instance.
 */
@Composable
private fun DateField(
    selectedDate: LocalDate,
    selectableMinDate: LocalDate?,
    modifier: Modifier = Modifier,
    onDateChange: (LocalDate) -> Unit = {},
) {
    // Kept only in this composition, so the dialog's open state is not saved across configuration
    // changes and starts closed.
    val showDialog = remember { mutableStateOf(false) }
    Row(
        modifier = modifier,
    ) {
        Text(
            text = bestDateTimeFormat(
                selectedDate,
                stringResource(StringsR.string.schedule_confirm_date_format),
                LocalContext.current,
            ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.limitedBodyLarge(),
            modifier = Modifier
                .clickable { showDialog.value = true }
                .padding(horizontal = 0.dp, vertical = 5.dp),
        )
    }

    // Confirming sends the date first and then closes the dialog. Cancelling or dismissing closes
    // it without calling onDateChange.
    if (showDialog.value) {
        ScheduleDatePickerDialog(
            selectedDate = selectedDate,
            selectableMinDate = selectableMinDate,
            onCancelClick = { showDialog.value = false },
            onConfirmClick = { date ->
                onDateChange(date)
                showDialog.value = false
            },
        )
    }
}

/**
 * Wraps the Material3 DatePickerDialog. Its state starts at selectedDate and limits selection to
 * dates on or after selectableMinDate. The OK button reports the picked day, and dismissal or
 * Cancel calls onCancelClick.
 */
@Composable
private fun ScheduleDatePickerDialog(
    selectedDate: LocalDate,
    selectableMinDate: LocalDate?,
    onCancelClick: () -> Unit,
    onConfirmClick: (LocalDate) -> Unit,
) {
    val datePickerState: DatePickerState = rememberDatePickerState(
        initialSelectedDateMillis = selectedDate.toEpochMilliseconds(),
        selectableDates = object : SelectableDates {
            // Dates before the minimum date can't be picked.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // Without a minimum, every date the picker shows can be picked.
                if (selectableMinDate == null) {
                    return true
                }
                // The picker passes each day as UTC milliseconds, so it is converted in UTC before
                // the comparison. A result of 0 means the minimum day itself, which stays allowed.
                return utcTimeMillis.toLocalDate(TimeZone.UTC).compareTo(selectableMinDate) >= 0
            }
        },
    )
    // Derived from the picker state, so OK is enabled only while a date is selected. The remember
    // keeps the same derived state across recompositions.
    val confirmEnabled = remember { derivedStateOf { datePickerState.selectedDateMillis != null } }
    DatePickerDialog(
        onDismissRequest = onCancelClick,
        confirmButton = {
            TextButton(
                onClick = {
                    datePickerState.selectedDateMillis?.let {
                        // selectedDateMillis is a UTC instant, so converting in UTC gives back the
                        // calendar day the user tapped, whatever the device time zone.
                        onConfirmClick(it.toLocalDate(TimeZone.UTC))
                    }
                },
                enabled = confirmEnabled.value,
                content = ComposableSingletonsScheduleDateTimeSelection.okButtonText,
            )
        },
        dismissButton = {
            TextButton(
                onClick = onCancelClick,
                content = ComposableSingletonsScheduleDateTimeSelection.cancelButtonText,
            )
        },
        content = { DatePicker(state = datePickerState) },
    )
}

/**
 * Shows the value as two-digit text by default. Tapping opens TimeDropDownMenu, and a pick reports
 * the value and then closes the menu. Because the menu is only composed while open, it is rebuilt,
 * and scrolls to the selection again, each time it opens.
 */
@Composable
private fun TimeField(
    selectedTime: Int,
    selectableTimes: Set<Int>,
    selectableMinTime: Int,
    onTimeClick: (Int) -> Unit,
    formatter: (Int) -> String = { formatToDisplayTime(it) },
) {
    var isOpen by remember { mutableStateOf(false) }

    // The formatter is used for both this text and the menu rows, so the closed and open views
    // show values the same way.
    val value = formatter(selectedTime)
    Box {
        Text(
            text = value,
            modifier = Modifier
                .clickable { isOpen = true }
                .padding(horizontal = 8.dp, vertical = 5.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.limitedBodyLarge()
        )

        if (isOpen) {
            TimeDropDownMenu(
                selectedTime = selectedTime,
                selectableTimes = selectableTimes,
                selectableMinTime = selectableMinTime,
                onDismissRequest = { isOpen = false },
                onTimeClick = {
                    onTimeClick(it)
                    isOpen = false
                },
                formatter = formatter
            )
        }
    }
}

/**
 * Lists every value of selectableTimes in a dropdown whose height is capped at five rows. Values
 * below selectableMinTime are disabled and drawn in the variant color. When opened, it scrolls so
 * the selected value comes into view.
 */
@Composable
private fun TimeDropDownMenu(
    selectedTime: Int,
    selectableTimes: Set<Int>,
    selectableMinTime: Int,
    onDismissRequest: () -> Unit,
    onTimeClick: (Int) -> Unit,
    formatter: (Int) -> String = { formatToDisplayTime(it) },
) {
    val scrollState = rememberScrollState()

    // Example: 24 hours give 5 × 48 + 16 = 256dp, while a set of four minutes gives 4 × 48 + 16 =
    // 208dp.
    val menuHeight = calcMenuHeight(selectableTimes.size)

    DropdownMenu(
        expanded = true,
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .height(menuHeight),
        scrollState = scrollState
    ) {
        // Rows are drawn in the set's iteration order, which is also the order indexOf uses below
        // for the scroll offset.
        selectableTimes.forEachIndexed { _, time ->
            DropdownMenuItem(
                modifier = Modifier
                    .height(MENU_LIST_ITEM_HEIGHT),
                text = {
                    Text(
                        text = formatter(time),
                        color = if (time < selectableMinTime) {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        }
                    )
                },
                onClick = {
                    onTimeClick(time)
                },
                enabled = time >= selectableMinTime
            )
        }
    }

    // item の高さを px に変換
    val itemHeightPx = with(LocalDensity.current) { MENU_LIST_ITEM_HEIGHT.toPx() }

    // 選択中の項目の位置までメニュー内をスクロール
    LaunchedEffect(selectedTime) {
        // indexOf follows the set's iteration order. A value missing from the set gives -1.
        val selectedIndex = selectableTimes.indexOf(selectedTime)
        // Index 0 is already at the top, and -1 means the value is not listed, so in both cases
        // the menu does not scroll.
        if (selectedIndex > 0) {
            // Example: for minutes {0, 15, 30, 45} with 30 selected, the index is 2 and the menu
            // scrolls by two rows, 96dp converted to pixels.
            scrollState.scrollBy(selectedIndex * itemHeightPx)
        }
    }
}

/**
 * Each preview wraps a prepared content lambda in GaroonMobileTheme, covering the timed, all-day,
 * periodic and repeating date and time forms.
 */
@Preview(showBackground = true)
@Composable
fun ScheduleDateTimeSelectionPreview() {
    GaroonMobileTheme(content = ComposableSingletonsScheduleDateTimeSelection.surfaceWithScheduleDateTimeSelection)
}

@Preview(showBackground = true)
@Composable
fun ScheduleDateTimeSelectionAllDayPreview() {
    GaroonMobileTheme(content = ComposableSingletonsScheduleDateTimeSelection.surfaceWithAllDayScheduleDateTimeSelection)
}

@Preview(showBackground = true)
@Composable
fun ScheduleDateTimeSelectionPeriodicPreview() {
    GaroonMobileTheme(content = ComposableSingletonsScheduleDateTimeSelection.surfaceWithPeriodicScheduleDateTimeSelection)
}

@Preview(showBackground = true)
@Composable
fun RepeatingScheduleDateSelectionPreview() {
    GaroonMobileTheme(content = ComposableSingletonsScheduleDateTimeSelection.surfaceWithRepeatingScheduleDateSelection)
}

@Preview(showBackground = true)
@Composable
fun RepeatingScheduleTimeSelectionPreview() {
    GaroonMobileTheme(content = ComposableSingletonsScheduleDateTimeSelection.surfaceWithRepeatingScheduleTimeSelection)
}

@Preview(showBackground = true)
@Composable
fun RepeatingScheduleTimeSelectionAllDayPreview() {
    GaroonMobileTheme(content = ComposableSingletonsScheduleDateTimeSelection.surfaceWithAllDayRepeatingScheduleTimeSelection)
}

// Dropdown content: one item per value; values below minValue are shown disabled.
@Composable
private fun ColumnScope.TimeDropDownMenuItems(items: Set<Int>, onSelect: (Int) -> Unit, minValue: Int, label: (Int) -> String) {
    for (item in items) {
        // Keyed on onSelect and the item, so each row keeps the same click lambda across
        // recompositions until one of them changes.
        val onSelectClick = remember(onSelect, item){{ onSelect(item) }}
        DropdownMenuItem(
            text = { Text(label(item)) },
            onClick = onSelectClick,
            enabled = item >= minValue
        )
    }
}

/**
 * Multiplies the row height by the item count, capped at MAX_SHOW_MENU_ITEM_SIZE, and adds the
 * 16dp padding. For example, 3 items give 3 × 48 + 16 = 160dp, 7 items give 5 × 48 + 16 = 256dp,
 * and 0 items give 16dp.
 */
private fun calcMenuHeight(itemSize: Int) = MENU_LIST_ITEM_HEIGHT * (if (itemSize < MAX_SHOW_MENU_ITEM_SIZE) itemSize else MAX_SHOW_MENU_ITEM_SIZE) + MENU_LIST_TOP_AND_BOTTOM_SPACE
/**
 * Pads values to two digits, so 5 is shown as "05" and 30 as "30". Values of 100 or more keep all
 * their digits.
 */
private fun formatToDisplayTime(it: Int) = "%02d".format(it)
