package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedBodyLarge
import com.cybozu.garoon.mobile.core.ui.bestDateTimeFormat
import com.cybozu.garoon.mobile.strings.R
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

@Composable
private fun DateField(
    selectedDate: LocalDate,
    selectableMinDate: LocalDate,
    modifier: Modifier = Modifier,
    onDateChange: (LocalDate) -> Unit = {},
) {
    // Plain remember, so an open dialog is closed after a configuration change.
    val showDialog = remember { mutableStateOf(false) }
    Row(
        modifier = modifier,
    ) {
        Text(
            text = bestDateTimeFormat(
                selectedDate,
                stringResource(R.string.schedule_confirm_date_format),
                LocalContext.current,
            ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.limitedBodyLarge(),
            modifier = Modifier
                .clickable { showDialog.value = true }
                .padding(horizontal = 0.dp, vertical = 5.dp),
        )
    }

    // The dialog leaves composition when closed, so its picker state is rebuilt from the current
    // selectedDate on each open.
    if (showDialog.value) {
        // Cancel and outside dismissal close without calling onDateChange.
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
                // A null minimum leaves every date selectable.
                if (selectableMinDate == null) {
                    return true
                }
                // The picker reports dates as UTC-midnight millis, so converting in UTC recovers
                // the same calendar day in any device zone; the minimum date itself stays
                // pickable.
                return utcTimeMillis.toLocalDate(TimeZone.UTC).compareTo(selectableMinDate) >= 0
            }
        },
    )
    // Confirm stays disabled while no date is selected; derivedStateOf recomposes only when that
    // flips.
    val confirmEnabled = remember { derivedStateOf { datePickerState.selectedDateMillis != null } }
    DatePickerDialog(
        onDismissRequest = onCancelClick,
        confirmButton = {
            TextButton(
                onClick = {
                    datePickerState.selectedDateMillis?.let {
                        // UTC here matches the picker's encoding; a local zone west of UTC would
                        // turn the pick into the previous day.
                        onConfirmClick(it.toLocalDate(TimeZone.UTC))
                    }
                },
                enabled = confirmEnabled.value,
                content = { Text(stringResource(R.string.common_confirm)) },
            )
        },
        dismissButton = {
            TextButton(
                onClick = onCancelClick,
                content = { Text(stringResource(R.string.common_cancel)) },
            )
        },
        content = { DatePicker(state = datePickerState) },
    )
}
