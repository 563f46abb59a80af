/*
 * Compose UI for choosing a schedule's start and end date and time, either as two labelled rows or
 * as one compact row that keeps both ends on one day. Each top-level composable is stateless about
 * the value: it shows the DateTimeInput it is given, merges an edit into it with
 * withStartDateTime, withEndDateTime or withEndDateTimeForOneDay, and passes the result up through
 * onDateTimeChange. The caller has to feed that result back in before the display changes. Only
 * the open or closed state of the date dialog and the time menus is remembered locally. DateField
 * opens ScheduleDatePickerDialog and TimeField opens TimeDropDownMenu, which greys out entries
 * below a minimum and scrolls to the current value.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedBodyLarge
import com.cybozu.garoon.mobile.feature.schedule.dateText
import com.cybozu.garoon.mobile.feature.schedule.formatToDisplayTime
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeDateTimeInput
import com.cybozu.garoon.mobile.strings.R
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

/**
 * The start row gets a null lower bound, so none of its dates, hours or minutes is disabled. The
 * end row gets the current start as its bound, so its picker and menus disable values earlier than
 * the start. Each edit is merged into the current input and reported up; nothing is stored here.
 */
@Composable
fun ScheduleDateTimeSelection(
    modifier: Modifier = Modifier,
    dateTimeInput: DateTimeInput,
    selectableMinutes: Set<Int>,
    onDateTimeChange: (DateTimeInput) -> Unit = {},
) {
    Column(modifier) {
        DateTimeField(
            label = stringResource(R.string.schedule_registry_start_date_time_label),
            selectedDateTime = dateTimeInput.startDateTime,
            selectableMinutes = selectableMinutes,
            selectableMinDateTime = null,
            onDateTimeChange = { newDateTime ->
                onDateTimeChange(dateTimeInput.withStartDateTime(newDateTime))
            },
            modifier = Modifier.fillMaxWidth(),
        )

        DateTimeField(
            label = stringResource(R.string.schedule_registry_end_date_time_label),
            selectedDateTime = dateTimeInput.endDateTime,
            selectableMinutes = selectableMinutes,
            selectableMinDateTime = dateTimeInput.startDateTime,
            onDateTimeChange = { newDateTime ->
                onDateTimeChange(dateTimeInput.withEndDateTime(newDateTime))
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp),
        )
    }
}

/**
 * One row holds a delete icon, one shared date, the start hour and minute, a dash, and the end
 * hour and minute. The end is always forced onto the start's date.
 */
@Composable
fun ScheduleDateTimeSelectionOneDay(
    modifier: Modifier = Modifier,
    dateTimeInput: DateTimeInput,
    selectableMinutes: Set<Int>,
    onDateTimeChange: (DateTimeInput) -> Unit = {},
    onDeleteClick: () -> Unit = {},
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The padding comes before clickable, so the 8dp margins sit outside the tap target.
        Icon(
            painter = painterResource(com.cybozu.garoon.mobile.feature.schdule.R.drawable.delete_40px),
            contentDescription = stringResource(
                R.string.schedule_registry_temporary_event_candidates_delete_button_content_description
            ),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .clickable(onClick = onDeleteClick),
        )

        // Picking a date moves both ends to that date and keeps their times of day. For example,
        // 2024-01-30 16:00–17:00 changed to Feb 2 becomes 2024-02-02 16:00–17:00. Both changes are
        // chained on one input, so only one callback fires.
        DateField(
            selectedDate = dateTimeInput.startDateTime.date,
            selectableMinDate = null,
            onDateChange = { newDate ->
                val newStartDateTime = dateTimeInput.startDateTime.withDate(newDate)
                val newEndDateTime = dateTimeInput.endDateTime.withDate(newDate)
                onDateTimeChange(
                    dateTimeInput
                        .withStartDateTime(newStartDateTime)
                        .withEndDateTime(newEndDateTime)
                )
            },
            modifier = Modifier.weight(1f),
        )

        // The start hour and minute both use a minimum of 0, so every entry in their menus stays
        // enabled.
        TimeField(
            selectedTime = dateTimeInput.startDateTime.hour,
            selectableTimes = SELECTABLE_HOURS,
            selectableMinTime = 0,
            onTimeClick = { newTime ->
                val newDateTime = dateTimeInput.startDateTime.withHour(newTime)
                onDateTimeChange(dateTimeInput.withStartDateTime(newDateTime))
            },
        )

        Text(
            text = ":",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.limitedBodyLarge(),
        )

        TimeField(
            selectedTime = dateTimeInput.startDateTime.minute,
            selectableTimes = selectableMinutes,
            selectableMinTime = 0,
            onTimeClick = { newTime ->
                val newDateTime = dateTimeInput.startDateTime.withMinute(newTime)
                onDateTimeChange(dateTimeInput.withStartDateTime(newDateTime))
            },
        )

        Spacer(Modifier.width(2.dp))

        Text(
            text = "-",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.limitedBodyLarge(),
        )

        Spacer(Modifier.width(2.dp))

        // selectableMinTimeForOneDay derives the lowest enabled end hour and minute from the
        // start. The end hour list is SELECTABLE_HOURS plus 24, which gives 25 entries with 24
        // last, because plus keeps the set's order. Hour 24 is formatted like 0. Picking an hour
        // first resets the end to the start's date, then applies the hour, then merges through
        // withEndDateTimeForOneDay. The selected hour shown comes from endHourBasedOnStartDate
        // rather than endDateTime.hour.
        val (minHour, minMinute) =
            dateTimeInput.endDateTime.selectableMinTimeForOneDay(dateTimeInput.startDateTime)

        // 一日の予定なので終了日時は開始日時と同日しか選べないため、時間は24時間まで選択可とする。
        TimeField(
            selectedTime = dateTimeInput.endHourBasedOnStartDate,
            selectableTimes = SELECTABLE_HOURS + 24,
            selectableMinTime = minHour,
            formatter = { time -> formatToDisplayTime(if (time == 24) 0 else time) },
            onTimeClick = { newTime ->
                val newDate = dateTimeInput.startDateTime.date
                val newDateTime = dateTimeInput.endDateTime.withDate(newDate).withHour(newTime)
                onDateTimeChange(dateTimeInput.withEndDateTimeForOneDay(newDateTime))
            },
        )

        Text(
            text = ":",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.limitedBodyLarge(),
        )

        // The end minute uses the minimum computed above and goes through the same one-day merge
        // as the end hour.
        TimeField(
            selectedTime = dateTimeInput.endDateTime.minute,
            selectableTimes = selectableMinutes,
            selectableMinTime = minMinute,
            onTimeClick = { newTime ->
                val newDateTime = dateTimeInput.endDateTime.withMinute(newTime)
                onDateTimeChange(dateTimeInput.withEndDateTimeForOneDay(newDateTime))
            },
        )
    }
}

/**
 * The label sits in a fixed 84dp column, the date takes the remaining width, and the hour and
 * minute menus follow. A null selectableMinDateTime means no lower bound.
 */
@Composable
private fun DateTimeField(
    label: String,
    selectedDateTime: ScheduleDateTime,
    selectableMinutes: Set<Int>,
    selectableMinDateTime: ScheduleDateTime?,
    modifier: Modifier = Modifier,
    onDateTimeChange: (ScheduleDateTime) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.width(84.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.limitedBodyLarge(),
        )

        // Changing the date keeps the selected time of day and only swaps the calendar date.
        DateField(
            selectedDate = selectedDateTime.date,
            selectableMinDate = selectableMinDateTime?.date,
            onDateChange = { newDate ->
                onDateTimeChange(selectedDateTime.withDate(newDate))
            },
            modifier = Modifier.weight(1f),
        )

        // selectableMinTime turns the bound into the lowest enabled hour and minute for the two
        // menus below. Entries beneath these are shown but disabled.
        val (minHour, minMinute) = selectedDateTime.selectableMinTime(selectableMinDateTime)

        TimeField(
            selectedTime = selectedDateTime.hour,
            selectableTimes = SELECTABLE_HOURS,
            selectableMinTime = minHour,
            onTimeClick = { newTime ->
                onDateTimeChange(selectedDateTime.withHour(newTime))
            },
        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = ":",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.limitedBodyLarge(),
        )

        Spacer(modifier = Modifier.width(4.dp))

        TimeField(
            selectedTime = selectedDateTime.minute,
            selectableTimes = selectableMinutes,
            selectableMinTime = minMinute,
            onTimeClick = { newTime ->
                onDateTimeChange(selectedDateTime.withMinute(newTime))
            },
        )
    }
}

/**
 * Tapping the formatted date opens the picker dialog. showDialog is remembered per field instance.
 * The dialog closes on cancel, and after confirm it closes only once onDateChange has been called.
 */
@Composable
private fun DateField(
    selectedDate: LocalDate,
    selectableMinDate: LocalDate?,
    modifier: Modifier = Modifier,
    onDateChange: (LocalDate) -> Unit = {},
) {
    var showDialog by remember { mutableStateOf(false) }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = selectedDate.dateText(LocalContext.current),
            modifier = Modifier.clickable { showDialog = true },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.limitedBodyLarge(),
        )
    }

    if (showDialog) {
        ScheduleDatePickerDialog(
            date = selectedDate,
            selectableMinDate = selectableMinDate,
            onCancelClick = { showDialog = false },
            onConfirmClick = { newDate ->
                onDateChange(newDate)
                showDialog = false
            },
        )
    }
}

/**
 * The Material3 picker state works in UTC epoch milliseconds. The initial date is converted with
 * toEpochMilliseconds, and the selection is converted back with TimeZone.UTC. selectableMinDate
 * limits which days can be picked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ScheduleDatePickerDialog(
    date: LocalDate,
    selectableMinDate: LocalDate?,
    onCancelClick: () -> Unit,
    onConfirmClick: (LocalDate) -> Unit,
) {
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = date.toEpochMilliseconds(),
        selectableDates = object : SelectableDates {
            // With no bound, every day is pickable. Otherwise the comparison is >=, so the bound
            // date itself stays selectable.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                if (selectableMinDate == null) return true

                return utcTimeMillis.toLocalDate(TimeZone.UTC) >= selectableMinDate
            }
        },
    )

    // derivedStateOf re-evaluates only when selectedDateMillis changes between null and non-null.
    // The OK button is enabled only while a date is selected.
    val isDateSelected by remember {
        derivedStateOf {
            datePickerState.selectedDateMillis != null
        }
    }

    DatePickerDialog(
        onDismissRequest = onCancelClick,
        confirmButton = {
            TextButton(
                onClick = {
                    datePickerState.selectedDateMillis?.let {
                        // If nothing is selected, tapping OK does nothing. The dialog does not
                        // close itself; closing is left to the caller's onConfirmClick.
                        onConfirmClick(it.toLocalDate(TimeZone.UTC))
                    }
                },
                enabled = isDateSelected,
            ) {
                Text("OK")
            }
        },
        dismissButton = {
            TextButton(
                onClick = onCancelClick,
            ) {
                Text("Cancel")
            }
        },
    ) {
        DatePicker(
            state = datePickerState,
        )
    }
}

/**
 * The Box anchors the dropdown to the tapped text. The 8dp padding is applied after clickable, so
 * it is part of the tap target. formatter controls how values appear both in the field and in the
 * menu.
 */
@Composable
private fun TimeField(
    selectedTime: Int,
    selectableTimes: Set<Int>,
    selectableMinTime: Int,
    onTimeClick: (Int) -> Unit,
    formatter: (Int) -> String = { formatToDisplayTime(it) },
) {
    Box {
        var showDropDown by remember { mutableStateOf(false) }

        Text(
            text = formatter(selectedTime),
            modifier = Modifier
                .clickable { showDropDown = true }
                .padding(8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.limitedBodyLarge(),
        )

        if (showDropDown) {
            TimeDropDownMenu(
                selectedTime = selectedTime,
                selectableTimes = selectableTimes,
                selectableMinTime = selectableMinTime,
                onDismissRequest = { showDropDown = false },
                onTimeClick = { time ->
                    onTimeClick(time)
                    showDropDown = false
                },
                formatter = formatter,
            )
        }
    }
}

/**
 * The menu is composed only while its owner wants it open, so expanded is fixed to true.
 * Dismissing or picking an item only reports back to the caller, which closes the menu by no
 * longer composing it.
 */
@Composable
internal fun TimeDropDownMenu(
    selectedTime: Int,
    selectableTimes: Set<Int>,
    selectableMinTime: Int,
    onDismissRequest: () -> Unit,
    onTimeClick: (Int) -> Unit,
    formatter: (Int) -> String = { formatToDisplayTime(it) },
) {
    val scrollState = rememberScrollState()

    // The height shows at most five items plus 16dp of list padding. For 24 hours that is 5 × 48 +
    // 16 = 256dp and the rest scrolls; 3 items give 160dp.
    val menuHeight = calcMenuHeight(selectableTimes.size)
    // scrollState を指定して縦スクロール対応しています
    DropdownMenu(
        expanded = true,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.height(menuHeight),
        scrollState = scrollState,
    ) {
        // The set's iteration order is both the display order and the index used for scrolling.
        // Items below selectableMinTime stay visible but cannot be clicked.
        selectableTimes.forEach {
            DropdownMenuItem(
                text = { Text(formatter(it)) },
                onClick = { onTimeClick(it) },
                enabled = it >= selectableMinTime,
            )
        }
    }

    // drop down menu item height
    val itemHeightPx = with(LocalDensity.current) { MENU_LIST_ITEM_HEIGHT.toPx() }

    // 表示中の selected time を開いたときに選択状態が見えるようスクロールする
    LaunchedEffect(selectedTime) {
        // A value not in the set gives index -1, and index 0 is already at the top, so both skip
        // scrolling. Otherwise the list scrolls by index × item height so the selected item starts
        // at the top. For example, selected 10 in SELECTABLE_HOURS scrolls 480dp converted to
        // pixels. The scroll state clamps the scroll near the end of the list. The effect is keyed
        // on selectedTime, so it runs again if the value changes while the menu is open.
        val index = selectableTimes.indexOf(selectedTime)
        if (index > 0) {
            scrollState.scrollBy(index * itemHeightPx)
        }
    }
}

/**
 * The parameter is shadowed by its value clamped to MAX_SHOW_MENU_ITEM_SIZE. An empty set gives
 * only the 16dp of padding.
 */
private fun calcMenuHeight(itemSize: Int): Dp {
    val itemSize = if (itemSize >= MAX_SHOW_MENU_ITEM_SIZE) MAX_SHOW_MENU_ITEM_SIZE else itemSize
    return (MENU_LIST_ITEM_HEIGHT * itemSize) + MENU_LIST_TOP_AND_BOTTOM_SPACE
}

// 最大 5 つのメニュー項目を表示
private const val MAX_SHOW_MENU_ITEM_SIZE = 5

/**
 * This value feeds both the menu height and the scroll offset, so it must equal the real rendered
 * item height or the scroll will land off the selected item.
 */
private val MENU_LIST_ITEM_HEIGHT = 48.dp

/**
 * Vertical padding of the menu's list, 8dp at the top and 8dp at the bottom, added once to the
 * menu height.
 */
private val MENU_LIST_TOP_AND_BOTTOM_SPACE = 8.dp + 8.dp // top + bottom

/**
 * Hours 0 through 23 in ascending order; toSet keeps insertion order, which the menus rely on for
 * display and scroll index.
 */
internal val SELECTABLE_HOURS = (0..23).toSet()

/**
 * Previews the two-row layout with a one-hour range on a single day, 16:00 to 17:00.
 */
@PreviewLightDark
@Composable
fun ScheduleDateTimeSelectionPreview() {
    GaroonMobileTheme {
        ScheduleDateTimeSelection(
            dateTimeInput = createFakeDateTimeInput("2024-01-30T16:00:00", "2024-01-30T17:00:00"),
            selectableMinutes = ScheduleRegistryUiState.empty.selectableMinutes,
        )
    }
}

/**
 * Previews the one-day row with the same range, so the end menus are bounded by a 16:00 start.
 */
@PreviewLightDark
@Composable
fun ScheduleDateTimeSelectionOneDayPreview() {
    GaroonMobileTheme {
        ScheduleDateTimeSelectionOneDay(
            dateTimeInput = createFakeDateTimeInput("2024-01-30T16:00:00", "2024-01-30T17:00:00"),
            selectableMinutes = ScheduleRegistryUiState.empty.selectableMinutes,
        )
    }
}

/**
 * Previews the picker with no lower bound, so every day is selectable.
 */
@PreviewLightDark
@Composable
fun ScheduleDatePickerDialogPreview() {
    GaroonMobileTheme {
        ScheduleDatePickerDialog(
            date = LocalDate(2025, 10, 1),
            selectableMinDate = null,
            onCancelClick = {},
            onConfirmClick = {},
        )
    }
}

/**
 * With a minimum of 9, hours 0 through 8 show as disabled, and opening the menu scrolls so that
 * hour 10 is at the top.
 */
@PreviewLightDark
@Composable
fun TimeDropDownMenuPreview() {
    GaroonMobileTheme {
        TimeDropDownMenu(
            selectedTime = 10,
            selectableTimes = SELECTABLE_HOURS,
            selectableMinTime = 9,
            onDismissRequest = {},
            onTimeClick = {},
        )
    }
}
