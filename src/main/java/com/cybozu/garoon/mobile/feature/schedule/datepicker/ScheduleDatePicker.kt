/*
 * Shows a Material 3 date picker dialog that opens on a given date, can block days before a
 * minimum, and returns the chosen day as a LocalDate. The picker holds its selection as UTC
 * milliseconds, and both the selectability check and the confirm handler convert back with
 * TimeZone.UTC.
 */
package com.cybozu.garoon.mobile.feature.schedule.datepicker

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.cybozu.garoon.mobile.feature.schedule.registry.toEpochMilliseconds
import com.cybozu.garoon.mobile.feature.schedule.registry.toLocalDate
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

@Composable
fun ScheduleDatePickerDialog(
    selectedDate: LocalDate,
    selectableMinDate: LocalDate?,
    onCancelClick: () -> Unit,
    onConfirmClick: (LocalDate) -> Unit,
) {

    val state = rememberDatePickerState(
        initialSelectedDateMillis = selectedDate.toEpochMilliseconds(),
        selectableDates = object : SelectableDates {
            // With no minimum every day is selectable; otherwise the check is inclusive (>=), so
            // the minimum day itself can be picked and the day before it cannot.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                selectableMinDate == null || utcTimeMillis.toLocalDate(TimeZone.UTC) >= selectableMinDate
        },
    )

    // derivedStateOf makes the button recompose only when the selection changes between none and
    // some, not on every new date.
    val confirmEnabled by remember { derivedStateOf { state.selectedDateMillis != null } }

    DatePickerDialog(
        onDismissRequest = onCancelClick,
        confirmButton = {
            TextButton(
                onClick = {
                    state.selectedDateMillis?.also { millis ->
                        onConfirmClick(millis.toLocalDate(TimeZone.UTC))
                    }
                },
                enabled = confirmEnabled,
            ) {
                Text(text = "OK")
            }
        },
        dismissButton = {
            TextButton(
                onClick = onCancelClick,
            ) {
                Text(text = "Cancel")
            }
        },
    ) {
        DatePicker(state)
    }
}
