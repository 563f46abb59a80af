/*
 * Draws a scrollable week timetable: a 24-hour label column with grid lines, then one equal-width
 * column per date from the sorted map, each with tappable empty hour cells, positioned event boxes
 * and an overlay of selected date-time candidates. Candidate inputs are converted on a background
 * dispatcher inside an effect keyed on the input list, and the result goes into remembered state
 * that each day column reads by date. Vertical scrolling starts near targetHour, and horizontal
 * swipes call the week callbacks. Every box is placed with y from cellHeightDp per hour and x from
 * fractions of its day column's width.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedBodyMedium
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDate
import com.cybozu.garoon.mobile.core.ui.SwipeDirection
import com.cybozu.garoon.mobile.core.ui.horizontalSwipe
import com.cybozu.garoon.mobile.feature.schedule.UiScheduleEvent
import com.cybozu.garoon.mobile.feature.schedule.registry.DateTimeInput
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleDateTime

import java.util.SortedMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime

/**
 * One row per hour, so with cellHeightDp the grid is 24 × 48 = 1152dp tall.
 */
private const val HOURS_COLUMN_NUM = 24
private val cellHeightDp = 48.dp

@Composable
internal fun TimetableContent(
    timetableGridEvents: SortedMap<ScheduleDate, List<OverlapTimetableGridEvent>>,
    timeZone: TimeZone,
    targetHour: Int,
    modifier: Modifier = Modifier,
    selectedEventId: String? = null,
    selectedDateTimeInputs: List<DateTimeInput> = emptyList(),
    contentPaddingTop: Dp = 0.dp,
    contentPaddingBottom: Dp = 0.dp,
    onNextWeekClick: () -> Unit = {},
    onPreviousWeekClick: () -> Unit = {},
    onEventClick: (UiScheduleEvent) -> Unit = {},
    onFreeTimeClick: (ScheduleDateTime) -> Unit = {},
) {
    // Candidates grouped by date; it starts empty, so no overlay is drawn until the effect below
    // has written a value.
    val selectedUiDateTimeInputs: MutableState<Map<LocalDate, List<OverlapUiDateTimeInputs>>> =
        remember { mutableStateOf(emptyMap()) }

    // Keyed only on selectedDateTimeInputs, so a new list cancels any running conversion and
    // starts again.
    LaunchedEffect(selectedDateTimeInputs) {
        // The conversion runs on Dispatchers.Default and writes its result into the passed state,
        // which triggers recomposition.
        launch(Dispatchers.Default) {
            updateSelectedUiDateTimeInputs(selectedDateTimeInputs, timeZone, selectedUiDateTimeInputs)
        }
    }

    // Computed once from the first padding and hour (see rememberTimetableGridState).
    val scrollState = rememberTimetableGridState(
        scrollTopPadding = contentPaddingTop,
        targetHour = targetHour,
    )

    // A left swipe goes to the next week and a right swipe to the previous one, while vertical
    // drags scroll the column.
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .horizontalSwipe { swipeDirection ->
                when (swipeDirection) {
                    SwipeDirection.Left -> { onNextWeekClick() }
                    SwipeDirection.Right -> { onPreviousWeekClick() }
                }
            },
    ) {
        // The initial scroll value adds this same padding, so the target hour is measured from
        // below it.
        Spacer(modifier = Modifier.height(contentPaddingTop))

        // A fixed-height box keeps hour labels, day cells, events and candidates in one coordinate
        // space, where hour h sits at y = 48dp × h.
        Box(
            modifier = Modifier
                .height(cellHeightDp * HOURS_COLUMN_NUM)
                .fillMaxWidth(),
        ) {
            TimetableGridHours()

            // 40dp clears the 32dp hour labels and the 4dp gap before each horizontal line.
            Row(
                modifier = Modifier
                    .padding(start = 40.dp)
                    .fillMaxSize(),
            ) {
                // The SortedMap gives columns in ascending key order; each is preceded by a
                // vertical line and takes an equal weight of the width.
                timetableGridEvents.forEach { scheduleDateMap ->
                    VerticalGridLine()
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                    ) {
                        // A tapped empty cell becomes that column's date at the whole hour, for
                        // example hour 14 gives 14:00.
                        TimetableGridDay(
                            dayScheduleEvents = scheduleDateMap.value,
                            selectedEventId = selectedEventId,
                            onEventClick = onEventClick,
                            onFreeHourClick = { hour ->
                                onFreeTimeClick(
                                    ScheduleDateTime(
                                        scheduleDateMap.key.date.atTime(hour, 0),
                                    ),
                                )
                            },
                        )
                        // Drawn after the day grid, so candidates cover events and hour cells;
                        // dates with no entry get no overlay.
                        selectedUiDateTimeInputs.value[scheduleDateMap.key.date]?.let {
                            TimetableGridUiCandidateDay(
                                dayCandidates = it,
                            )
                        }
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(contentPaddingBottom))
    }
}

@Composable
private fun rememberTimetableGridState(
    scrollTopPadding: Dp,
    targetHour: Int,
): ScrollState {
    val density = LocalDensity.current
    // Initial scroll shows the hour before targetHour at the top, below the top padding.
    val defaultScrollValue = remember {
        with(density) {
            // Pixel offset for one hour above targetHour plus the padding; at density 2 with
            // targetHour 9 and 16dp padding this is 96 × 8 + 32 = 800px. Because it is remembered,
            // later changes to targetHour or the padding do not move the scroll.
            cellHeightDp.toPx().toInt() * (targetHour - 1) + scrollTopPadding.toPx().toInt()
        }
    }
    return rememberScrollState(defaultScrollValue)
}

@Composable
private fun TimetableGridHours() {
    (0..HOURS_COLUMN_NUM).forEach { i ->
        Row(modifier = Modifier.offset(y = cellHeightDp * i)) {
            Text(
                modifier = Modifier
                    .height(cellHeightDp)
                    .width(32.dp)
                    .offset(y = -(cellHeightDp / 2f))
                    .wrapContentHeight(),
                text = (i % HOURS_COLUMN_NUM).toString(),
                style = MaterialTheme.typography.limitedBodyMedium(),
                textAlign = TextAlign.End,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            HorizontalGridLine(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp),
            )
        }
    }
}

@Composable
private fun TimetableGridDay(
    selectedEventId: String?,
    dayScheduleEvents: List<OverlapTimetableGridEvent>,
    modifier: Modifier = Modifier,
    onEventClick: (UiScheduleEvent) -> Unit = {},
    onFreeHourClick: (Int) -> Unit = {},
) {
    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Twenty-four equal-weight invisible cells fill the day height, and each one reports
            // its hour index from 0 to 23 on tap.
            repeat(HOURS_COLUMN_NUM) { hour ->
                Box(
                    Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .clickable { onFreeHourClick(hour) },
                )
            }
        }

        // Each overlap group gets its own BoxWithConstraints, so maxWidth is the day column width
        // and xOffset and width act as fractions of it; xOffset 0.5 with width 0.5 fills the right
        // half.
        dayScheduleEvents.forEach { overlapEvent ->
            BoxWithConstraints {
                overlapEvent.events.forEach { event ->
                    ScheduleEventItem(
                        event.showId == selectedEventId,
                        event,
                        false,
                        modifier = Modifier
                            .offset(x=maxWidth * event.xOffset, y = cellHeightDp * event.startHour)
                            .height(height = cellHeightDp * event.durationHour)
                            .fillMaxWidth(event.width),
                        backgroundColor = event.backgroundColor(),
                        borderColor = event.borderColor(),
                        onClick = { onEventClick(event) },
                    )
                }
            }
        }
    }
}

@Composable
internal fun TimetableGridUiCandidateDay(
    dayCandidates: List<OverlapUiDateTimeInputs>,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        val surfaceTint = MaterialTheme.colorScheme.surfaceTint
        val density = LocalDensity.current
        // The stroke is 2dp doubled because a stroke is centred on the rectangle edge; the clip
        // applied before drawBehind removes the outer half, leaving about 2dp visible. Dashes are
        // 10px on and 10px off.
        val stroke = Stroke(
            width = with(density) { 2.dp.toPx() } * 2f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f),
        )
        dayCandidates.forEach { overlapedCandidates ->
            BoxWithConstraints {
                overlapedCandidates.candidates.forEach { candidate ->
                    Box(
                        modifier = Modifier
                            .offset(x=maxWidth * candidate.xOffset, y = cellHeightDp * candidate.startHour)
                            .height(height = cellHeightDp * candidate.durationHour)
                            .fillMaxWidth(candidate.width)
                            .clip(RectangleShape)
                            .background(
                                MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
                            )
                            .drawBehind {
                                // The rounded rectangle spans the full box bounds, and the
                                // RectangleShape clip cuts its corners and outer edge.
                                drawRoundRect(
                                    color = surfaceTint,
                                    style = stroke,
                                )
                            }
                            .clickable { },
                    )
                }
            }
        }
    }
}

/**
 * Horizontal grid lines share the 1dp neutral6 colour with the vertical ones.
 */
@Composable
private fun HorizontalGridLine(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier,
        thickness = 1.dp,
        color = MaterialTheme.extendColors.neutral6,
    )
}

/**
 * Drawn before each day column, this line also separates the first column from the hour labels.
 */
@Composable
private fun VerticalGridLine(modifier: Modifier = Modifier) {
    VerticalDivider(
        modifier = modifier,
        thickness = 1.dp,
        color = MaterialTheme.extendColors.neutral6,
    )
}

/**
 * Shows two candidates in one overlap group: a full-width block from hour 1 to 2 and a right-half
 * block from hour 2 to 3.
 */
@ThemePreviews
@Composable
fun TimetableGridUiCandidateDayPreview() {
    GaroonMobileTheme {
        Column(Modifier.background(MaterialTheme.colorScheme.surface)) {
            TimetableGridUiCandidateDay(
                dayCandidates = listOf(
                    OverlapUiDateTimeInputs(
                        listOf(
                            UiDateTimeInput(
                                startHour = 1f,
                                durationHour = 1f,
                                xOffset = 0f,
                                width = 1f,
                            ),
                            UiDateTimeInput(
                                startHour = 2f,
                                durationHour = 1f,
                                xOffset = 1 / 2f,
                                width = 1 / 2f,
                            ),
                        ),
                    ),
                ),
                modifier = Modifier.height(cellHeightDp * HOURS_COLUMN_NUM),
            )
        }
    }
}
