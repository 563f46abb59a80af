/*
 * Holds composable lambdas as top-level values, so each name always refers to one fixed lambda
 * instance. The label lambdas take a RowScope receiver, so they can only be invoked where a
 * row-scoped slot is offered, such as button content. Each content lambda renders one schedule
 * date or time component with fixed fake inputs. Each surface lambda passes the matching content
 * value into a Surface, so the wrapped and unwrapped forms cannot drift apart.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeDateTimeInput
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeScheduleDateTime
import com.cybozu.garoon.mobile.strings.R

internal val okButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.common_dialog_ok_button_label))
}

internal val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.common_dialog_cancel_button_label))
}

/**
 * The start and end fall on different days, and only minutes 0 and 30 are offered.
 */
internal val scheduleDateTimeSelectionContent: @Composable () -> Unit = {
    ScheduleDateTimeSelection(
        dateTimeInput = createFakeDateTimeInput(
            startDateTime = "2023-12-05T01:00:00",
            endDateTime = "2023-12-25T15:00:00"
        ),
        selectableMinutes = setOf(0, 30)
    )
}

internal val scheduleDateTimeSelectionSurface: @Composable () -> Unit = {
    Surface(
        content = scheduleDateTimeSelectionContent
    )
}

/**
 * Feeds the one-day variant exactly the same inputs as scheduleDateTimeSelectionContent.
 */
internal val oneDayContent: @Composable () -> Unit = {
    ScheduleDateTimeSelectionOneDay(
        dateTimeInput = createFakeDateTimeInput(
            startDateTime = "2023-12-05T01:00:00",
            endDateTime = "2023-12-25T15:00:00"
        ),
        selectableMinutes = setOf(0, 30)
    )
}

internal val oneDaySurface: @Composable () -> Unit = {
    Surface(
        content = oneDayContent
    )
}

/**
 * The preselected date is the end date, three days after the minimum selectable date taken from
 * the start value.
 */
internal val datePickerDialogContent: @Composable () -> Unit = {
    val startDateTime = createFakeScheduleDateTime("2023-12-25T00:00:00")
    val endDateTime = createFakeScheduleDateTime("2023-12-28T00:00:00")
    ScheduleDatePickerDialog(
        date = endDateTime.date,
        selectableMinDate = startDateTime.date,
        onCancelClick = {},
        onConfirmClick = {}
    )
}

internal val datePickerDialogSurface: @Composable () -> Unit = {
    Surface(
        content = datePickerDialogContent
    )
}

/**
 * Both callbacks are no-ops, so clicking a time or dismissing the menu changes no state.
 */
internal val timeDropDownMenuContent: @Composable () -> Unit = {
    TimeDropDownMenu(
        selectedTime = 10,
        selectableTimes = SELECTABLE_HOURS,
        selectableMinTime = 15,
        onDismissRequest = {},
        onTimeClick = {}
    )
}

internal val timeDropDownMenuSurface: @Composable () -> Unit = {
    Surface(
        content = timeDropDownMenuContent
    )
}
