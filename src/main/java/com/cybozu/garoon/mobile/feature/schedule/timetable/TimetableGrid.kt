/*
 * Lays out a schedule timetable as a header stacked above a grid body and turns every interaction
 * from either part into a single TimetableGridAction for one caller-supplied handler.
 * TimetableItems is split between the two children: header items go to the header and grid events
 * go to the body, while selectedEventId reaches both. Nothing is remembered here, so the caller
 * owns all values and must feed back any change it makes in response to an action.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeDateTimeInput
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeTimetableItems
import com.cybozu.garoon.mobile.feature.schedule.registry.DateTimeInput

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

/**
 * Each child callback is wrapped into a TimetableGridAction variant, so callers handle one action
 * stream instead of many lambdas. selectedEventId defaults to null and both paddings default to
 * 0.dp.
 */
@Composable
fun TimetableGrid(
    today: LocalDate,
    scheduleTerm: ScheduleTerm,
    timetableItems: TimetableItems,
    datePickerExpand: Boolean,
    selectedDateTimeInputs: List<DateTimeInput>,
    timeZone: TimeZone,
    targetHour: Int,
    onTimeTableGridAction: (action: TimetableGridAction) -> Unit,
    modifier: Modifier = Modifier,
    selectedEventId: String? = null,
    contentPaddingTop: Dp = 0.dp,
    contentPaddingBottom: Dp = 0.dp
) {
    // Children stack in call order from the top, so the header always sits above the grid body.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The year-month click sends the startDate of the timetableItems given to this composition
        // rather than a value from the header. datePickerExpand is passed only to the header.
        TimetableHeader(
            today = today,
            scheduleTerm = scheduleTerm,
            headerItems = timetableItems.headerItems,
            datePickerExpand = datePickerExpand,
            selectedEventId = selectedEventId,
            onNextClick = { onTimeTableGridAction(TimetableGridAction.OnNextClick) },
            onPreviousClick = { onTimeTableGridAction(TimetableGridAction.OnPreviousClick) },
            onTodayClick = { onTimeTableGridAction(TimetableGridAction.OnTodayClick) },
            onDateClick = { onTimeTableGridAction(TimetableGridAction.OnDateClick(it)) },
            onEventClick = { onTimeTableGridAction(TimetableGridAction.OnEventClick(it)) },
            onYearMonthClick = { onTimeTableGridAction(TimetableGridAction.OnYearMonthClick(timetableItems.startDate)) }
        )
        // The body's week navigation sends the same OnNextClick and OnPreviousClick actions as the
        // header, so the handler cannot tell which part was used. timeZone, targetHour and the
        // paddings are passed only to this part.
        TimetableContent(
            timetableGridEvents = timetableItems.timetableGridEvents,
            selectedEventId = selectedEventId,
            selectedDateTimeInputs = selectedDateTimeInputs,
            onNextWeekClick = { onTimeTableGridAction(TimetableGridAction.OnNextClick) },
            onPreviousWeekClick = { onTimeTableGridAction(TimetableGridAction.OnPreviousClick) },
            onEventClick = { onTimeTableGridAction(TimetableGridAction.OnEventClick(it)) },
            onFreeTimeClick = { onTimeTableGridAction(TimetableGridAction.OnFreeTimeClick(it)) },
            timeZone = timeZone,
            targetHour = targetHour,
            contentPaddingTop = contentPaddingTop,
            contentPaddingBottom = contentPaddingBottom,
        )
    }
}

@PreviewLightDark
@Composable
fun TimetableGridPreview() {
    // The theme wraps the grid so its colors and type match the app; @PreviewLightDark renders it
    // once in light mode and once in dark mode. The fake items span the week of 2023-11-05, and
    // onTimeTableGridAction is a no-op, so clicks in the preview change nothing.
    GaroonMobileTheme {
        // Today, 2023-11-08, lies inside the fake week, and the one selected input spans 09:30 to
        // 10:30 on that day. selectedEventId and the paddings keep their defaults.
        TimetableGrid(
            today = LocalDate(2023, 11, 8),
            scheduleTerm = ScheduleTerm.WEEKLY,
            timetableItems = createFakeTimetableItems(),
            selectedDateTimeInputs = listOf(
                createFakeDateTimeInput("2023-11-08T09:30:00", "2023-11-08T10:30:00"),
            ),
            onTimeTableGridAction = {},
            datePickerExpand = false,
            targetHour = 8,
            timeZone = TimeZone.currentSystemDefault()
        )
    }
}
