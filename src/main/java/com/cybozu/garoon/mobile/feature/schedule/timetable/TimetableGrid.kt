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
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDate
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import com.cybozu.garoon.mobile.feature.schedule.registry.DateTimeInput
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleDateTime

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone

/**
 * Stateless timetable made of a header above a content area. Every user action is wrapped in a
 * TimetableGridAction and passed to onTimeTableGridAction, and nothing is changed here. The caller
 * must therefore handle each action and pass back new timetableItems, or the screen stays as it
 * is.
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
    // Header first, content second. Arrangement.Top and Alignment.Start pin both to the top-left
    // corner, so any extra height from modifier is left empty below the content.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The year-month label sends timetableItems.startDate, not today, so the action carries
        // the first shown date of the current page. Next, previous and event clicks send the same
        // actions as the content below, so a caller cannot tell which part of the grid raised
        // them.
        TimetableHeader(
            today = today,
            scheduleTerm = scheduleTerm,
            timetableHeaderItems = timetableItems.headerItems,
            datePickerExpand = datePickerExpand,
            selectedEventId = selectedEventId,
            onNextDayButtonClick = { onTimeTableGridAction(TimetableGridAction.OnNextClick) },
            onPreviousDayButtonClick = { onTimeTableGridAction(TimetableGridAction.OnPreviousClick) },
            onTodayButtonClick = { onTimeTableGridAction(TimetableGridAction.OnTodayClick) },
            onDayButtonClick = { onTimeTableGridAction(TimetableGridAction.OnDateClick(it)) },
            onEventClick = { onTimeTableGridAction(TimetableGridAction.OnEventClick(it)) },
            onHeaderLabelClick = { onTimeTableGridAction(TimetableGridAction.OnYearMonthClick(timetableItems.startDate)) }
        )
        // Only the content gets timeZone, targetHour and the padding values; the header takes none
        // of them. Free-space clicks exist only here, as OnFreeTimeClick. selectedEventId goes to
        // both parts, so one event id marks the selection in the header and in the content alike.
        TimetableContent(
            timetableGridEvents = timetableItems.timetableGridEvents,
            selectedEventId = selectedEventId,
            selectedDateTimeInputs = selectedDateTimeInputs,
            onNextButtonClick = { onTimeTableGridAction(TimetableGridAction.OnNextClick) },
            onPreviousButtonClick = { onTimeTableGridAction(TimetableGridAction.OnPreviousClick) },
            onEventClick = { onTimeTableGridAction(TimetableGridAction.OnEventClick(it)) },
            onFreeSpaceClick = { onTimeTableGridAction(TimetableGridAction.OnFreeTimeClick(it)) },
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
    // once in light mode and once in dark mode.
    GaroonMobileTheme {
        // Sample data spans 2024-10-08 to 2024-10-11 with today on the 10th. sortedMapOf keeps the
        // ScheduleDate keys in sorted order whatever order they are written in. All-day events are
        // given a placement of 00:00 to 23:59, and timed events use the same placement as their
        // start and end. onTimeTableGridAction is a no-op, so clicks in the preview change
        // nothing.
        TimetableGrid(
            today = LocalDate(2024, 10, 10),
            scheduleTerm = ScheduleTerm.entries.first(),
            timetableItems = TimetableItems(
                startDate = LocalDate(2024, 10, 8),
                headerItems = TimetableHeaderItems(
                    year = 2024,
                    month = 10,
                    days = listOf(
                        "Sun",
                        "Mon",
                        "Tue",
                        "Wed",
                        "Thu",
                        "Fri",
                        "Sat"
                    )
                ),
                timetableGridEvents = sortedMapOf(
                    ScheduleDate(ScheduleDate.DateType.TYPE_DATE, "2024-10-08") to
                            listOf(
                                event(
                                    allDay = true,
                                    start = LocalDate(2024, 10, 8),
                                    end = LocalDate(2024, 10, 8),
                                    placementStart = LocalTime(0, 0),
                                    placementEnd = LocalTime(23, 59),
                                    title = "Newspaper day"
                                ),
                                event(
                                    allDay = false,
                                    start = LocalTime(9, 0),
                                    end = LocalTime(10, 0),
                                    placementStart = LocalTime(9, 0),
                                    placementEnd = LocalTime(10, 0),
                                    title = "Review blueprint",
                                    color = OrangeStart
                                )
                            ),
                    ScheduleDate(ScheduleDate.DateType.TYPE_DATE, "2024-10-09") to
                            listOf(
                                event(
                                    allDay = true,
                                    start = LocalDate(2024, 10, 9),
                                    end = LocalDate(2024, 10, 9),
                                    placementStart = LocalTime(0, 0),
                                    placementEnd = LocalTime(23, 59),
                                    title = "Share a movie night",
                                    color = RedStart
                                ),
                                event(
                                    allDay = false,
                                    start = LocalTime(6, 0),
                                    end = LocalTime(7, 0),
                                    placementStart = LocalTime(6, 0),
                                    placementEnd = LocalTime(7, 0),
                                    title = "Going out early in the morning"
                                ),
                                event(
                                    allDay = false,
                                    start = LocalTime(22, 0),
                                    end = LocalTime(23, 0),
                                    placementStart = LocalTime(22, 0),
                                    placementEnd = LocalTime(23, 0),
                                    title = "Lets have a birthday party in my room",
                                    color = OrangeStart
                                ),
                            ),
                    ScheduleDate(ScheduleDate.DateType.TYPE_DATE, "2024-10-10") to
                            listOf(
                                event(
                                    allDay = true,
                                    start = LocalDate(2024, 10, 10),
                                    end = LocalDate(2024, 10, 10),
                                    placementStart = LocalTime(0, 0),
                                    placementEnd = LocalTime(23, 59),
                                    title = "Newspaper day",
                                    color = RedStart
                                ),
                                event(
                                    allDay = false,
                                    start = LocalTime(9, 0),
                                    end = LocalTime(10, 0),
                                    placementStart = LocalTime(9, 0),
                                    placementEnd = LocalTime(10, 0),
                                    title = "Review blueprint",
                                )
                            ),
                    ScheduleDate(ScheduleDate.DateType.TYPE_DATE, "2024-10-11") to
                            listOf(
                                event(
                                    allDay = true,
                                    start = LocalDate(2024, 10, 11),
                                    end = LocalDate(2024, 10, 11),
                                    placementStart = LocalTime(0, 0),
                                    placementEnd = LocalTime(23, 59),
                                    title = "Company Anniversary",
                                    color = Purple
                                ),
                            ),
                ),
            ),
            selectedDateTimeInputs = listOf(
                DateTimeInput(
                    ScheduleDate(ScheduleDate.DateType.TYPE_DATE, "2020-01-01"),
                    ScheduleDateTime("09:30")
                )
            ),
            onTimeTableGridAction = {},
            datePickerExpand = false,
            targetHour = 8,
            timeZone = TimeZone.currentSystemDefault()
        )
    }
}
