/*
 * Shows caller-supplied text with a dropdown arrow in a clickable row, and tapping the row opens a
 * Material 3 date picker dialog limited to a date range. A local expanded flag drives both the
 * arrow's rotation and whether the dialog is composed. The dialog converts between kotlinx
 * LocalDate and the picker's UTC-millisecond days, reports a confirmed date through onDateSelect,
 * and resets the flag through onDismissRequest.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api

import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate
import com.cybozu.garoon.mobile.strings.R.string

import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate

@Composable
internal fun ScheduleDatePickerContainer(
    date: LocalDate,
    limitStartDate: LocalDate,
    limitEndDate: LocalDate,
    text: @Composable () -> Unit,
    onDateSelect: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Local to this composition; the arrow animation and the dialog both read it.
    var isExpandDatePicker by remember { mutableStateOf(false) }

    Row(
        modifier = modifier
            .clickable {
                isExpandDatePicker = true
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        text()
        // Animates between 0 and 180 degrees, so the arrow flips while the dialog is open and
        // turns back once it closes.
        val arrowRotationDegree by animateFloatAsState(
            targetValue = if (isExpandDatePicker) 180f else 0f,
            label = "scheduleDatePickerExpandAnimation",
        )
        Icon(
            painterResource(R.drawable.arrow_drop_down_40px),
            contentDescription = stringResource(string.schedule_native_expand_date_picker_icon_content_description),
            modifier = Modifier
                .graphicsLayer { rotationZ = arrowRotationDegree }
                .size(24.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
    }

    // The dialog is composed only while expanded, and both its buttons call onDismissRequest,
    // which sets the flag back to false.
    if (isExpandDatePicker) {
        ScheduleListDatePicker(
            initialSelectedDate = date,
            limitStartDate = limitStartDate,
            limitEndDate = limitEndDate,
            onDateSelect = onDateSelect,
            onDismissRequest = { isExpandDatePicker = false },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ScheduleListDatePicker(
    initialSelectedDate: LocalDate,
    limitStartDate: LocalDate,
    limitEndDate: LocalDate,
    onDateSelect: (selectedDate: LocalDate) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Remembered without keys, so this object keeps the limitStartDate and limitEndDate it
    // captured on first composition.
    val selectableDates = remember {
        object : SelectableDates {
            /**
             * Uses the default, leaving year limits to yearRange below.
             */
            override fun isSelectableYear(year: Int): Boolean = super.isSelectableYear(year)

            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // The picker passes each day as UTC-midnight milliseconds, so converting in UTC
                // yields that same calendar day; for example, 0 becomes 1970-01-01. The range
                // check includes both limit dates.
                val date = Instant.fromEpochMilliseconds(utcTimeMillis).toLocalDate(TimeZone.UTC)
                return date in limitStartDate..limitEndDate
            }
        }
    }

    // yearRange covers whole years, so limits of 2023-11-05 and 2025-02-10 allow browsing 2023
    // through 2025, while isSelectableDate still blocks days outside the exact range.
    val datePickerState = rememberDatePickerState(
        initialSelectedDate = initialSelectedDate.toJavaLocalDate(),
        yearRange = with(limitStartDate) { year }..with(limitEndDate) { year },
        selectableDates = selectableDates,
    )

    // Tapping outside or pressing cancel only closes the dialog and reports no date.
    DatePickerDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = {
                    // The picker holds the chosen day as UTC-midnight milliseconds.
                    datePickerState.selectedDateMillis?.let {
                        // If no date is selected, nothing is reported, but the dialog still closes
                        // on the next line.
                        onDateSelect(Instant.fromEpochMilliseconds(it).toLocalDate(TimeZone.UTC))
                    }
                    onDismissRequest()
                },
            ) {
                Text(stringResource(string.common_dialog_ok_button_label))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) {
                Text(stringResource(string.common_dialog_cancel_button_label))
            }
        },
    ) {
        DatePicker(state = datePickerState)
    }
}
