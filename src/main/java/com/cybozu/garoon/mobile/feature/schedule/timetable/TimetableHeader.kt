/*
 * Draws the top header of a schedule timetable in Jetpack Compose: a date controller row with a
 * year-month toggle, previous/today/next buttons, and then a grid of dates with their all-day and
 * periodic events. TimetableHeader picks the daily or weekly body from the ScheduleTerm and passes
 * the same TimetableHeaderItems, selected event id and click callbacks down to the grid
 * composables. The daily body uses a custom Layout that puts the date column to the left of a
 * scrolling event column. The weekly body stacks the day row over a height-capped scrolling event
 * column, with a 40dp start inset on each so their columns line up. Event heights and the weekly
 * height cap both derive from one shared single-line height scaled by the font scale.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.isDarkTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedBodyLarge
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedLabelSmall
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDate
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTargetIndex
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import com.cybozu.garoon.mobile.feature.schedule.UiScheduleEvent
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeScheduleDates
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeTimetableHeaderItems
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeUiAllDayEvents
import com.cybozu.garoon.mobile.strings.R.string

import java.util.SortedMap

import kotlin.random.Random

import kotlin.time.Duration.Companion.days
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

/**
 * Height of one event line before font scaling; grid items multiply it by fontScale, and the
 * weekly height cap uses it plus the 1dp spacer below each line.
 */
private val singleLineEventHeightDp = 20.dp

/**
 * Entry point of the header; only the weekly body uses maxEventLines and onDateClick, while the
 * daily body receives neither.
 */
@Composable
fun TimetableHeader(
    today: LocalDate,
    scheduleTerm: ScheduleTerm,
    headerItems: TimetableHeaderItems,
    datePickerExpand: Boolean,
    modifier: Modifier = Modifier,
    maxEventLines: Float = 2.5f,
    selectedEventId: String? = null,
    onNextClick: () -> Unit = {},
    onPreviousClick: () -> Unit = {},
    onTodayClick: () -> Unit = {},
    onDateClick: (LocalDate) -> Unit = {},
    onEventClick: (UiScheduleEvent) -> Unit = {},
    onYearMonthClick: () -> Unit = {}
) {
    // The 3dp shadow separates the header from the timetable content drawn beneath it.
    Surface(
        modifier = modifier,
        shadowElevation = 3.dp,
    ) {
        Column {
            DateController(
                yearMonthText = headerItems.yearMonthText(),
                scheduleTerm = scheduleTerm,
                expand = datePickerExpand,
                onPreviousClick = onPreviousClick,
                onNextClick = onNextClick,
                onTodayClick = onTodayClick,
                onYearMonthClick = { onYearMonthClick() },
                modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 4.dp),
            )

            // The DateController always comes first, and exactly one term-specific body follows it
            // in the same Column.
            when (scheduleTerm) {
                ScheduleTerm.DAILY -> {
                    DailyTimetableHeader(
                        today = today,
                        headerItems = headerItems,
                        selectedEventId = selectedEventId,
                        onEventClick = onEventClick,
                    )
                }

                ScheduleTerm.WEEKLY -> {
                    WeeklyTimetableHeader(
                        today = today,
                        headerItems = headerItems,
                        onDateClick = onDateClick,
                        maxEventLines = maxEventLines,
                        selectedEventId = selectedEventId,
                        onEventClick = onEventClick,
                    )
                }
            }
        }
    }
}

@Composable
private fun DailyTimetableHeader(
    today: LocalDate,
    headerItems: TimetableHeaderItems,
    selectedEventId: String?,
    onEventClick: (UiScheduleEvent) -> Unit,
) {
    // A custom Layout is used instead of a Row so that the event column gets exactly the width
    // left after the date column has been measured.
    Layout(
        content = {
            TimetableGridDays(
                today = today,
                scheduleDates = headerItems.scheduleDates,
                scheduleTerm = ScheduleTerm.DAILY,
                modifier = Modifier
                    .width(40.dp)
                    .padding(bottom = 8.dp)
                    .layoutId("date"),
            )
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .layoutId("events")
            ) {
                TimetableGridAllDay(
                    selectedEventId = selectedEventId,
                    allDayEvents = headerItems.allDayEvents,
                    onEventClick = onEventClick,
                )
                TimetableGridPeriodic(
                    selectedEventId = selectedEventId,
                    term = headerItems.term,
                    periodicEvents = headerItems.periodicEvents,
                    onEventClick = onEventClick,
                )
                Spacer(Modifier.height(8.dp))
            }
        },
        measurePolicy = remember {
            // 日付列の右側にイベント列を並べる
            MeasurePolicy { measurables, constraints ->
                val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
                // Both children are looked up by the layoutId strings set above; first throws if
                // either id is changed on only one side.
                val datePlaceable = measurables.first { it.layoutId == "date" }.measure(looseConstraints)
                // The events column gets the remaining width. For example, with maxWidth 1080px
                // and a 40dp date column at density 2.625 (105px), it gets 975px. coerceAtLeast(0)
                // stops a negative maximum when the date column is wider than the incoming
                // constraint.
                val eventsPlaceable = measurables.first { it.layoutId == "events" }.measure(
                    looseConstraints.copy(
                        maxWidth = (constraints.maxWidth - datePlaceable.width).coerceAtLeast(0),
                    )
                )
                // The layout always takes the full incoming width, and its height is the taller of
                // the two children, clamped back into the parent's height range.
                layout(
                    width = constraints.maxWidth,
                    height = constraints.constrainHeight(maxOf(datePlaceable.height, eventsPlaceable.height)),
                ) {
                    // placeRelative mirrors these x positions in right-to-left layouts, so the
                    // date column stays on the leading side.
                    datePlaceable.placeRelative(0, 0)
                    eventsPlaceable.placeRelative(datePlaceable.width, 0)
                }
            }
        },
    )
}

@Composable
private fun WeeklyTimetableHeader(
    today: LocalDate,
    headerItems: TimetableHeaderItems,
    onDateClick: (LocalDate) -> Unit,
    maxEventLines: Float,
    selectedEventId: String?,
    onEventClick: (UiScheduleEvent) -> Unit,
) {
    // This composable and the Column below are emitted straight into the caller's Column, so they
    // stack vertically. The 40dp start padding matches the insets on the event grids, which keeps
    // each day column above its events.
    TimetableGridDays(
        today = today,
        scheduleDates = headerItems.scheduleDates,
        scheduleTerm = ScheduleTerm.WEEKLY,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 40.dp, bottom = 8.dp),
        onDateClick = onDateClick,
    )
    // The cap is (20dp + 1dp) × maxEventLines × fontScale. With the default 2.5 lines at fontScale
    // 1 that is 52.5dp, and at fontScale 1.3 it is 68.25dp. The fractional half line shows part of
    // the next row, and taller content scrolls.
    Column(
        modifier = Modifier
            .heightIn(
                min = 0.dp,
                max = (singleLineEventHeightDp + 1.dp) * maxEventLines *
                        LocalDensity.current.fontScale
            )
            .verticalScroll(rememberScrollState())
    ) {
        TimetableGridAllDay(
            selectedEventId = selectedEventId,
            allDayEvents = headerItems.allDayEvents,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp),
            onEventClick = onEventClick,
        )
        TimetableGridPeriodic(
            selectedEventId = selectedEventId,
            term = headerItems.term,
            periodicEvents = headerItems.periodicEvents,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp),
            onEventClick = onEventClick,
        )
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * タイムテーブルの日付操作の上段表示。
 *
 */
@Composable
private fun DateController(
    yearMonthText: String,
    scheduleTerm: ScheduleTerm,
    expand: Boolean,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit,
    onTodayClick: () -> Unit,
    onYearMonthClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer Row places the year-month toggle on the leading side, and the weighted Spacer
    // pushes the three navigation controls to the trailing edge.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 8.dp)
                .clickable(
                    onClick = onYearMonthClick,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = yearMonthText,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.limitedBodyLarge(),
            )
            // The arrow rotation animates between 0° and 180° whenever expand flips, so the
            // drop-down arrow points up while the date picker is open.
            val degree by animateFloatAsState(
                targetValue = if (expand) 180f else 0f,
                label = "scheduleConfirmSelectorExpandAnimation",
            )
            Icon(
                painter = painterResource(R.drawable.arrow_drop_down_24px),
                contentDescription = stringResource(
                    string.schedule_confirm_datepicker_expand_button_conent_description
                ),
                tint = MaterialTheme.colorScheme.primary,
                modifier = Modifier.graphicsLayer {
                    rotationZ = degree
                }
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        IconButton(
            onClick = onPreviousClick,
        ) {
            // Both chevron buttons use the same image for each term; only the accessibility label
            // switches between day and week wording.
            val label = when (scheduleTerm) {
                ScheduleTerm.DAILY -> stringResource(string.schedule_confirm_yesterday_button_label)
                ScheduleTerm.WEEKLY -> stringResource(string.schedule_confirm_previous_week_button_label)
            }
            Image(
                painter = painterResource(R.drawable.chevron_left_40px),
                contentDescription = label,
            )
        }
        // The interaction source is remembered so that ripple state survives recomposition. The
        // unbounded ripple lets the feedback spread beyond the small text bounds.
        val interactionSource = remember { MutableInteractionSource() }
        Text(
            text = stringResource(string.schedule_confirm_today_button_label),
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false),
                    onClick = onTodayClick,
                )
                .padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.limitedBodyLarge(),
        )
        IconButton(
            onClick = onNextClick,
        ) {
            val label = when (scheduleTerm) {
                ScheduleTerm.DAILY -> stringResource(string.schedule_confirm_tomorrow_button_label)
                ScheduleTerm.WEEKLY -> stringResource(string.schedule_confirm_next_week_button_label)
            }
            Image(
                painter = painterResource(R.drawable.chevron_right_40px),
                contentDescription = label,
            )
        }
    }
}

/**
 * タイムテーブルの日付操作の下段表示。
 *
 */
@Composable
private fun TimetableGridDays(
    today: LocalDate,
    scheduleDates: List<ScheduleDate>,
    scheduleTerm: ScheduleTerm,
    modifier: Modifier = Modifier,
    onDateClick: (LocalDate) -> Unit = {},
) {
    // Each date gets an equal weight, so with seven dates every column is one seventh of the row's
    // width.
    Row(modifier = modifier) {
        // Every column is clickable and reports its own date. In the daily body no onDateClick is
        // passed, so the default no-op runs.
        scheduleDates.forEach { scheduleDate ->
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = { onDateClick(scheduleDate.date) }),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val text = when (scheduleTerm) {
                    ScheduleTerm.DAILY -> scheduleDate.dayOfWeekTextForDaily()
                    ScheduleTerm.WEEKLY -> scheduleDate.dayOfWeekTextForWeekly()
                }
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    color = scheduleDate.dayOfWeekColor(),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // A date is highlighted only when it equals today exactly; the comparison is by
                // LocalDate value.
                DayText(
                    scheduleDate = scheduleDate,
                    isToday = scheduleDate.date == today
                )
            }
        }
    }
}

@Composable
private fun DayText(
    scheduleDate: ScheduleDate,
    isToday: Boolean,
) {
    // The order of modifiers matters here. The width and aspectRatio make a square of 28dp ×
    // fontScale (42dp at fontScale 1.5), and the circle is drawn on that whole square.
    // wrapContentHeight, applied afterwards, then centres the single line of text vertically
    // inside it.
    Text(
        text = scheduleDate.date.day.toString(), // date.day は 1 始まり
        modifier = Modifier
            .width(28.dp * LocalDensity.current.fontScale)
            .padding(top = 2.dp)
            .aspectRatio(1f)
            .then(
                if (isToday) {
                    Modifier.background(
                        color = MaterialTheme.colorScheme.primary,
                        shape = CircleShape,
                    )
                } else {
                    Modifier
                }
            )
            .wrapContentHeight(),
        color = if (isToday) {
            MaterialTheme.colorScheme.onPrimary
        } else {
            scheduleDate.dayOfWeekColor()
        },
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * タイムテーブルの終日イベント表示。
 *
 */
@Composable
private fun TimetableGridAllDay(
    selectedEventId: String?,
    allDayEvents: SortedMap<ScheduleDate, List<UiAllDayEvent>>,
    modifier: Modifier = Modifier,
    onEventClick: (UiScheduleEvent) -> Unit = {},
) {
    // The map is a SortedMap, so columns follow its key order. They only line up with the day row
    // when there is one entry per displayed date.
    Row(modifier = modifier) {
        // 日付ごとにイベントを列にする
        allDayEvents.values.forEach { events ->
            Column(modifier = Modifier.weight(1f)) {
                // Every item has the same font-scaled height, so the weekly height cap in whole
                // lines matches the rows drawn here.
                events.forEach { event ->
                    val itemModifier = Modifier.height(singleLineEventHeightDp * LocalDensity.current.fontScale)
                    when (event) {
                        is UiCalendarEvent -> {
                            CalendarEventItem(
                                title = event.title,
                                modifier = itemModifier,
                            )
                        }

                        is UiAllDayScheduleEvent -> {
                            // The selected state is true when the event's showId equals
                            // selectedEventId; the same comparison is used in the periodic grid.
                            ScheduleEventItem(
                                event.showId == selectedEventId,
                                event,
                                true,
                                itemModifier,
                                Alignment.CenterVertically,
                                event.backgroundColor(),
                                event.borderColor(),
                                { onEventClick(event) },
                            )
                        }
                    }
                    // The 1dp vertical gap after each item is the extra 1dp counted per line in
                    // the weekly height cap.
                    Spacer(Modifier.height(1.dp))
                }
            }
            // The 1dp gap after each date column separates adjacent days' events.
            Spacer(Modifier.width(1.dp))
        }
    }
}

/**
 * タイムテーブルの期間イベント表示。
 *
 */
@Composable
private fun TimetableGridPeriodic(
    selectedEventId: String?,
    term: Int,
    periodicEvents: List<OverlapUiPeriodicEvent>,
    modifier: Modifier = Modifier,
    onEventClick: (UiScheduleEvent) -> Unit = {},
) {
    // With no periodic events, nothing is emitted at all, including the green background band.
    if (periodicEvents.isEmpty()) return
    // BoxWithConstraints supplies maxWidth, so each day's width can be computed from the actual
    // space after padding.
    BoxWithConstraints(modifier = modifier) {
        // For example, 350dp wide with term 7 gives 50dp per day. An event with startDayIndex 2
        // and period 3 is then offset 100dp and is 150dp wide.
        val dayWidth = maxWidth / term
        Column(Modifier
            .fillMaxWidth()
            .background(MaterialTheme.extendColors.green1)
            .padding(vertical = 4.dp)) {
            // Each OverlapUiPeriodicEvent becomes one line. Its events share a Box and are
            // positioned only by their horizontal offsets, so separate entries never stack onto
            // the same line.
            periodicEvents.forEach { events ->
                Box {
                    events.events.forEach { event ->
                        val modifier = Modifier
                            .offset(x = dayWidth * event.startDayIndex)
                            .width(dayWidth * event.period)
                            .height(singleLineEventHeightDp * LocalDensity.current.fontScale)
                            .padding(end = 1.dp)
                        Box(modifier = modifier) {
                            ScheduleEventItem(
                                event.showId == selectedEventId,
                                event,
                                true,
                                Modifier.fillMaxSize(),
                                Alignment.CenterVertically,
                                event.backgroundColor(),
                                if (isDarkTheme())
                                    Color.Transparent
                                else
                                    event.borderColor(),
                                { onEventClick(event) },
                            )
                        }
                    }
                }
                Spacer(Modifier.height(1.dp))
            }
        }
    }
}

@Composable
private fun CalendarEventItem(
    title: String,
    modifier: Modifier = Modifier,
) {
    // The 2dp start inset indents calendar titles slightly inside their day column. Text is
    // limited to one line so it fits the fixed item height.
    Row(modifier = modifier.padding(start = 2.dp, top = 0.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            maxLines = 1,
            style = MaterialTheme.typography.limitedLabelSmall(),
        )
    }
}

@Preview
@Composable
fun TimetableHeaderPreview() {
    GaroonMobileTheme {
        // A week of fake all-day, calendar and overlapping periodic events.
        TimetableHeader(
            today = LocalDate(2023, 11, 8),
            scheduleTerm = ScheduleTerm.WEEKLY,
            datePickerExpand = false,
            headerItems = createFakeTimetableHeaderItems(),
        )
    }
}

@Preview
@Composable
fun TimetableHeaderOverallPreview() {
    GaroonMobileTheme {
        // Thirty random periodic events over one week, each ending within the week.
        val scheduleDates = createFakeScheduleDates()
        TimetableHeader(
            today = LocalDate(2023, 11, 8),
            scheduleTerm = ScheduleTerm.WEEKLY,
            datePickerExpand = false,
            headerItems = createFakeTimetableHeaderItems(
                periodicEvents = (1..30).map {
                    // period is 1 to 7 and startDayIndex is 0 to 7 − period. For example, a period
                    // of 7 forces index 0, and a period of 3 allows 0 to 4, so startDayIndex +
                    // period never exceeds 7. scheduleDates must therefore hold at least seven
                    // dates.
                    val period = Random.nextInt(1, 8)
                    val startDayIndex = Random.nextInt(0, 8 - period)
                    // The start is midnight UTC of the chosen date, and the end adds period whole
                    // days. Because Random is unseeded, each render of this preview shows a
                    // different layout.
                    val start = scheduleDates[startDayIndex].date.atStartOfDayIn(TimeZone.UTC)
                    OverlapUiPeriodicEvent(
                        events = listOf(
                            UiPeriodicEvent(
                                id = ScheduleEventId(it),
                                startDayIndex = startDayIndex,
                                period = period,
                                eventMenu = "イベント$it",
                                eventMenuColor = 0xFFFF0000,
                                subject = "イベント$it",
                                notes = "",
                                isPrivate = false,
                                originalStart = start,
                                originalEnd = start.plus(period.days),
                                attendees = emptyList(),
                                targetIndex = ScheduleEventTargetIndex.LoginUser,
                            ),
                        ),
                    )
                },
            ),
        )
    }
}

@Preview
@Composable
fun TimetableHeaderOverallDailyPreview() {
    GaroonMobileTheme {
        // One day of the fake items, with the periodic events of that day.
        val scheduleDates = createFakeScheduleDates(scheduleTerm = ScheduleTerm.DAILY)
        // This preview builds the all-day events from the daily dates, so the all-day map keys
        // match the single displayed date.
        TimetableHeader(
            today = LocalDate(2023, 11, 5),
            scheduleTerm = ScheduleTerm.DAILY,
            datePickerExpand = false,
            headerItems = createFakeTimetableHeaderItems(
                allDayEvents = createFakeUiAllDayEvents(scheduleDates = scheduleDates),
            ),
        )
    }
}

@Preview
@Composable
fun TimetableHeaderEmptyEventsPreview() {
    GaroonMobileTheme {
        // Shows the header built from createEmptyItems, with the week's fake dates as the only
        // input.
        TimetableHeader(
            today = LocalDate(2023, 11, 8),
            scheduleTerm = ScheduleTerm.WEEKLY,
            datePickerExpand = false,
            headerItems = TimetableItems.createEmptyItems(createFakeScheduleDates()).headerItems,
        )
    }
}
