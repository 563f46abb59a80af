/*
 * Shows a scrollable, paged monthly calendar of schedule weeks, with a header whose year-month
 * follows the scroll position. MonthlyScheduleRoute collects the view model's week pages and caps
 * the font scale. It also adds logging to the close and day-tap callbacks before passing
 * everything to MonthlyScheduleScreen. That screen picks one of three states from the paging load
 * state: a spinner, a full-screen error, or the week list. In the week list, prepend and append
 * failures appear as snackbars. The three previews feed static PagingData into the same screen so
 * that each state can be seen.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly

import android.text.format.DateFormat
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.fake.FakeEventMenuColors
import com.cybozu.garoon.mobile.core.model.fake.createFakeAllDayEvent
import com.cybozu.garoon.mobile.core.model.fake.createFakeEventMenu
import com.cybozu.garoon.mobile.core.model.fake.createFakePeriodicEvent
import com.cybozu.garoon.mobile.core.model.fake.createFakeRegularEvent
import com.cybozu.garoon.mobile.core.model.fake.createFakeTemporaryEvent
import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate
import com.cybozu.garoon.mobile.strings.R
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.number
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaDayOfWeek
import kotlinx.datetime.toJavaLocalDate
import java.io.IOException
import java.net.URL
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.time.Instant
import kotlinx.coroutines.flow.flowOf

/**
 * Start padding of the year-month header row, so the month label lines up horizontally with the
 * top bar's content.
 */
private val TOP_BAR_HORIZONTAL_PADDING = 16.dp

/**
 * Connects the view model to the screen. Each user action logs through the view model first and
 * only then calls the navigation callback passed in by the caller.
 */
@Composable
fun MonthlyScheduleRoute(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: MonthlyScheduleViewModel = hiltViewModel(),
    onSimpleBrowserOpen: (URL) -> Unit = {},
) {
    // Collecting here ties the paging flow to this composition. Reading an index from `items`
    // later asks the paging source to load pages near that index.
    val items: LazyPagingItems<WeekData> = viewModel.weeklyEvents.collectAsLazyPagingItems()

    // Cap the font scale so that the calendar grid keeps its layout
    val originalDensity = LocalDensity.current
    // For example, a system font scale of 1.3 becomes 1.15, while 1.0 or 0.85 passes through
    // unchanged.
    val maxScale = 1.15f
    val fontScale = originalDensity.fontScale.coerceAtMost(maxScale)
    // Only the font scale changes. The pixel density stays the same, so dp sizes still convert to
    // the same number of pixels.
    val limitedDensity = Density(originalDensity.density, fontScale)

    // Everything inside reads the capped density, including the header height later computed from
    // LocalDensity.current.fontScale.
    CompositionLocalProvider(LocalDensity provides limitedDensity) {
        // The URL for a tapped day comes from the view model, and the date-open log is written
        // before the browser callback runs.
        MonthlyScheduleScreen(
            items = items,
            today = viewModel.today,
            todayIndex = viewModel.todayIndex,
            onBackClick = {
                viewModel.loggingOnMonthlyScheduleClose()

                onBackClick()
            },
            onDayClick = { date ->
                viewModel.loggingOnMonthlyScheduleDateOpen()

                onSimpleBrowserOpen(viewModel.createLoginUserGroupDayURL(date))
            },
            modifier = modifier,
        )
    }
}

/**
 * Chooses what to show from `items.itemCount` and `items.loadState.refresh`. The spinner and the
 * full-screen error appear only while no weeks are loaded. Once any week exists, the calendar
 * stays visible and later load failures become snackbars.
 */
@Composable
private fun MonthlyScheduleScreen(
    items: LazyPagingItems<WeekData>,
    today: LocalDate,
    todayIndex: Int,
    onBackClick: () -> Unit,
    onDayClick: (LocalDate) -> Unit,
    modifier: Modifier = Modifier
) {
    // System back goes through the same onBackClick as the close icon, so the route's close
    // logging runs on both paths.
    BackHandler { onBackClick() }

    // Remembered so that snackbars queued from effects and coroutines share one host across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // This scope lives as long as the composition, unlike a LaunchedEffect's scope. The snackbar
    // and the "this month" scroll are launched here.
    val scope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            GaroonTopAppBar(
                title = stringResource(R.string.monthly_schedule_title),
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "Close",
                        )
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        modifier = modifier
    ) { innerPadding ->
        if (items.itemCount == 0 && items.loadState.refresh is LoadState.Loading) {
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                )
            }
        } else if (items.itemCount == 0 && items.loadState.refresh is LoadState.Error) {
            (items.loadState.refresh as? LoadState.Error)?.let { refreshError ->
                val context = LocalContext.current
                GaroonErrorContent(
                    refreshError.error.toGaroonUiError().errorMessage(context),
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                )
            }
        } else {
            // Runs only when at least one week exists or refresh is not failing. Edge-page
            // failures are then reported without hiding the list.
            items.loadState.apply {
                // A prepend error takes precedence; the append error is used only when prepend has
                // not failed.
                val loadError = prepend as? LoadState.Error ?: append as? LoadState.Error
                val context = LocalContext.current

                // Keyed on the error object, so each distinct failure shows one snackbar, and
                // recompositions with the same error show nothing new.
                LaunchedEffect(loadError) {
                    if (loadError != null) {
                        // Launched in the outer scope so that a snackbar already showing is not
                        // cancelled when loadError later changes and this effect restarts.
                        scope.launch {
                            snackbarHostState.showSnackbar(loadError.error.toGaroonUiError().errorMessage(context))
                        }
                    }
                }
            }

            // `todayIndex` is only the initial first visible item. Later changes to it do not move
            // an existing list state.
            val listState = rememberLazyListState(todayIndex)

            // Date in the middle of the visible weeks, used to decide the displayed month
            val currentYearMonth by remember {
                // Reads listState.layoutInfo, so the value is recomputed on scroll. Recomposition
                // happens only when the resulting date actually changes.
                derivedStateOf {
                    val layoutInfo = listState.layoutInfo
                    val visibleItems = layoutInfo.visibleItemsInfo

                    // The visible index range gives a middle week. For example, visible items 10
                    // to 15 give (10 + 15) / 2 - 1 = 11.
                    val currentWeekIndex = if (visibleItems.isNotEmpty()) {
                        val firstIndex = visibleItems.first().index
                        val lastIndex = visibleItems.last().index

                        (firstIndex + lastIndex) / 2 - 1
                    } else {
                        // With nothing laid out yet, such as on the first frame, the week at index
                        // 0 is used.
                        0
                    }

                    // Adds three days to the week's start date to get the week's fourth day. A
                    // week that spans two months is therefore counted in the month that holds that
                    // day.
                    MonthlySchedulePagingSource.weekStartDateAt(currentWeekIndex).plus(3, DateTimeUnit.DAY)
                }
            }

            // Stacks the month header, the weekday header and the week list. The list takes all
            // the remaining height through weight(1f).
            Column(
                modifier = Modifier
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Header for year-month
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = TOP_BAR_HORIZONTAL_PADDING,
                            top = 0.dp,
                            end = 12.dp,
                            bottom = 4.dp
                        )
                        .height(32.dp * LocalDensity.current.fontScale)
                ) {
                    // Only the year and month of the derived date are shown. weight(1f) pushes the
                    // "this month" label to the end of the row.
                    Text(
                        text = formatYearMonth(currentYearMonth),
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onBackground,
                        modifier = Modifier
                            .offset(y = (-1).dp)
                            .weight(1f)
                    )
                    // Tapping this label jumps back to the week that was first shown.
                    val scrollPositionOfThisMonthLabel = stringResource(R.string.monthly_schedule_this_month_button_label)
                    Text(
                        text = scrollPositionOfThisMonthLabel,
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.primary,
                        modifier = Modifier
                            .offset(y = (-1).dp)
                            .clickable {
                                // clickable takes a plain lambda, so the suspending scroll must
                                // run in a coroutine. scrollToItem jumps to the item without
                                // animation.
                                scope.launch {
                                    listState.scrollToItem(todayIndex)
                                }
                            }
                            .padding(horizontal = 4.dp)
                    )
                }

                // Separates the month header from the weekday header.
                HorizontalDivider(
                    thickness = 1.dp,
                    color = MaterialTheme.extendColors.neutral6
                )

                // Header for day of week
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // A fixed Sunday-first order. It does not depend on the locale's first day of
                    // week.
                    val daysOfWeek = listOf(
                        DayOfWeek.SUNDAY,
                        DayOfWeek.MONDAY,
                        DayOfWeek.TUESDAY,
                        DayOfWeek.WEDNESDAY,
                        DayOfWeek.THURSDAY,
                        DayOfWeek.FRIDAY,
                        DayOfWeek.SATURDAY
                    )
                    // Each label takes weight(1f), giving seven equal columns across the full
                    // width.
                    for (dayOfWeek in daysOfWeek) {
                        val text = formatDayOfWeek(dayOfWeek)
                        val style = MaterialTheme.typography.labelMedium
                        // Weekend columns get their own colors: red for Sunday and blue for
                        // Saturday. All other days use the normal surface text color.
                        val textColor = when (dayOfWeek) {
                            DayOfWeek.SUNDAY -> MaterialTheme.extendColors.red1
                            DayOfWeek.SATURDAY -> MaterialTheme.extendColors.blue1
                            else -> MaterialTheme.colorScheme.onSurface
                        }
                        Text(
                            text = text,
                            textAlign = TextAlign.Center,
                            color = textColor,
                            style = style,
                            modifier = Modifier
                                .weight(1f)
                        )
                    }
                }

                // Separates the weekday header from the scrolling weeks.
                HorizontalDivider(
                    thickness = 1.dp,
                    color = MaterialTheme.extendColors.neutral6
                )

                // Measures the space left after both headers, and the row height is derived from
                // that space.
                BoxWithConstraints(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                ) {
                    // The layout counts as landscape whenever the available area is wider than it
                    // is tall.
                    val isLandscape = maxWidth > maxHeight
                    // In landscape, rows have a fixed 126 dp height and the list scrolls. In
                    // portrait, six weeks fill the area exactly; for example, 600 dp of height
                    // gives 100 dp rows.
                    val rowHeight = if (isLandscape) {
                        126.dp
                    } else {
                        (maxHeight / 6)
                    }

                    LazyColumn(
                        state = listState,
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // Accessing items[index] is what triggers paging loads near that position.
                        items(items.itemCount) { index ->
                            val week = items[index]
                            // A null week is a slot that has not loaded yet. It gets an empty box
                            // of the same height, so scroll offsets do not jump when the data
                            // arrives.
                            if (week != null) {
                                // The target month and year come from the scroll-derived date, so
                                // every visible week updates as the user scrolls across a month
                                // boundary.
                                Week(
                                    weekData = week,
                                    today = today,
                                    targetMonth = currentYearMonth.month,
                                    targetYear = currentYearMonth.year,
                                    isLandscape = isLandscape,
                                    modifier = Modifier.height(rowHeight),
                                    onDayClick = onDayClick
                                )
                            } else {
                                Box(modifier = Modifier.height(rowHeight))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The locale comes from a string resource rather than from the device. getBestDateTimePattern then
 * rearranges the resource's skeleton into that locale's preferred order before the java.time
 * formatter applies it.
 */
@Composable
private fun formatYearMonth(date: LocalDate): String {
    val locale = Locale.forLanguageTag(stringResource(R.string.locale))
    val pattern = stringResource(R.string.monthly_schedule_year_month_format)
    val bestPattern = DateFormat.getBestDateTimePattern(locale, pattern)
    return date.toJavaLocalDate().format(DateTimeFormatter.ofPattern(bestPattern, locale))
}

/**
 * Uses the same locale and best-pattern steps as formatYearMonth. The formatter receives only a
 * DayOfWeek, though, so the resource pattern may use day-of-week fields only.
 */
@Composable
private fun formatDayOfWeek(dayOfWeek: DayOfWeek): String {
    val locale = Locale.forLanguageTag(stringResource(R.string.locale))
    val pattern = stringResource(R.string.monthly_schedule_day_of_week_format)
    val bestPattern = DateFormat.getBestDateTimePattern(locale, pattern)
    return DateTimeFormatter.ofPattern(bestPattern, locale).format(dayOfWeek.toJavaDayOfWeek())
}

/**
 * Renders the loaded state with 105 identical fake weeks, scrolled to the week that contains the
 * preview's today.
 */
@Preview(showBackground = true, locale = "ja-JP", backgroundColor = 0xFFFFFFFF)
@Composable
fun MonthlyScheduleScreenPreview() {
    val today = LocalDate(2025, 7, 7)
    val sundayOfTodayIndex = LocalDate(2024, 6, 30)
    val saturdayOfLastIndex = LocalDate(2026, 7, 5)

    // From 2024-06-30 to 2026-07-05 is 735 days, and 735 / 7 = 105 weeks, with indices 0 to 104.
    val numberOfWeeks = sundayOfTodayIndex.daysUntil(saturdayOfLastIndex) / 7

    // Produces one start date every seven days from the first date, one for each week index.
    val sundays = (0..<numberOfWeeks).map { sundayOfTodayIndex.plus(it * 7, DateTimeUnit.DAY) }

    GaroonMobileTheme {
        // Every week gets the same set of events, placed relative to that week's start date.
        val items = sundays.map { sunday ->
            fun formatedMonthNumber(date: LocalDate): String = date.month.number.toString().padStart(2, '0')

            fun formatedDayOfMonth(date: LocalDate): String = date.day.toString().padStart(2, '0')

            val monday = sunday.plus(1, DateTimeUnit.DAY)
            val tuesday = sunday.plus(2, DateTimeUnit.DAY)
            val wednesday = sunday.plus(3, DateTimeUnit.DAY)
            val thursday = sunday.plus(4, DateTimeUnit.DAY)
            val friday = sunday.plus(5, DateTimeUnit.DAY)
            val saturday = sunday.plus(6, DateTimeUnit.DAY)

            // Two events at the same time on the first day, differing only in menu color, one of
            // them transparent.
            val regularEventsByDay = listOf(
                createFakeRegularEvent(
                    originalStart = Instant.parse("${sunday.year}-${formatedMonthNumber(sunday)}-${formatedDayOfMonth(sunday)}T10:00:00Z"),
                    originalEnd = Instant.parse("${sunday.year}-${formatedMonthNumber(sunday)}-${formatedDayOfMonth(sunday)}T12:00:00Z"),
                    eventMenu = createFakeEventMenu(eventMenuColor = FakeEventMenuColors.red),
                    subject = "定例会議",
                    notes = ""
                ),
                createFakeRegularEvent(
                    originalStart = Instant.parse("${sunday.year}-${formatedMonthNumber(sunday)}-${formatedDayOfMonth(sunday)}T10:00:00Z"),
                    originalEnd = Instant.parse("${sunday.year}-${formatedMonthNumber(sunday)}-${formatedDayOfMonth(sunday)}T12:00:00Z"),
                    eventMenu = createFakeEventMenu(eventMenuColor = FakeEventMenuColors.transparent),
                    subject = "透明な予定メニュー",
                    notes = ""
                )
            )

            // The third day mixes a temporary event with regular events that differ in event-menu
            // setup and notes. Two of them share the 13:00–14:00 slot.
            val temporaryEvent = createFakeTemporaryEvent(
                originalStart = Instant.parse("${tuesday.year}-${formatedMonthNumber(tuesday)}-${formatedDayOfMonth(tuesday)}T10:00:00Z"),
                originalEnd = Instant.parse("${tuesday.year}-${formatedMonthNumber(tuesday)}-${formatedDayOfMonth(tuesday)}T11:00:00Z")
            )
            val regularEventsByTimeWithoutOwnEventMenu = createFakeRegularEvent(
                originalStart = Instant.parse("${tuesday.year}-${formatedMonthNumber(tuesday)}-${formatedDayOfMonth(tuesday)}T11:00:00Z"),
                originalEnd = Instant.parse("${tuesday.year}-${formatedMonthNumber(tuesday)}-${formatedDayOfMonth(tuesday)}T12:00:00Z"),
                eventMenu = createFakeEventMenu(eventMenuColor = FakeEventMenuColors.green)
            )
            val regularEventsByTimeWithNullEventMenu = createFakeRegularEvent(
                originalStart = Instant.parse("${tuesday.year}-${formatedMonthNumber(tuesday)}-${formatedDayOfMonth(tuesday)}T12:00:00Z"),
                originalEnd = Instant.parse("${tuesday.year}-${formatedMonthNumber(tuesday)}-${formatedDayOfMonth(tuesday)}T13:00:00Z"),
                eventMenu = createFakeEventMenu()
            )
            val regularEventsByTimeWithCybozuEventMenu = createFakeRegularEvent(
                originalStart = Instant.parse("${tuesday.year}-${formatedMonthNumber(tuesday)}-${formatedDayOfMonth(tuesday)}T13:00:00Z"),
                originalEnd = Instant.parse("${tuesday.year}-${formatedMonthNumber(tuesday)}-${formatedDayOfMonth(tuesday)}T14:00:00Z")
            )
            val regularEventsByTimeWithMemo = createFakeRegularEvent(
                originalStart = Instant.parse("${tuesday.year}-${formatedMonthNumber(tuesday)}-${formatedDayOfMonth(tuesday)}T13:00:00Z"),
                originalEnd = Instant.parse("${tuesday.year}-${formatedMonthNumber(tuesday)}-${formatedDayOfMonth(tuesday)}T14:00:00Z"),
                notes = "memo"
            )

            // Groups all the third-day timed events into the list for that day.
            val regularEventsByTime = listOf(
                temporaryEvent,
                regularEventsByTimeWithoutOwnEventMenu,
                regularEventsByTimeWithNullEventMenu,
                regularEventsByTimeWithCybozuEventMenu,
                regularEventsByTimeWithMemo
            )

            // The last day holds one event whose subject is empty and one whose subject is filled.
            val regularEventWithEmptyTitle = createFakeRegularEvent(
                originalStart = Instant.parse("${saturday.year}-${formatedMonthNumber(saturday)}-${formatedDayOfMonth(saturday)}T13:00:00Z"),
                originalEnd = Instant.parse("${saturday.year}-${formatedMonthNumber(saturday)}-${formatedDayOfMonth(saturday)}T14:00:00Z"),
                subject = ""
            )
            val regularEventWithoutTitle = createFakeRegularEvent(
                originalStart = Instant.parse("${saturday.year}-${formatedMonthNumber(saturday)}-${formatedDayOfMonth(saturday)}T13:00:00Z"),
                originalEnd = Instant.parse("${saturday.year}-${formatedMonthNumber(saturday)}-${formatedDayOfMonth(saturday)}T14:00:00Z"),
                subject = "上はタイトルない"
            )

            val regularEventsByTimeWithoutTitle = listOf(
                regularEventWithEmptyTitle,
                regularEventWithoutTitle
            )

            // Timed events keyed by date. Only three of the seven days have any.
            val timeAssignedEvents = mapOf(
                sunday to regularEventsByDay,
                tuesday to regularEventsByTime,
                saturday to regularEventsByTimeWithoutTitle
            )

            // All-day events on the third and fifth days.
            val allDayEvents = mapOf(
                tuesday to listOf(
                    createFakeAllDayEvent(
                        originalStart = Instant.parse("${tuesday.year}-${formatedMonthNumber(tuesday)}-${formatedDayOfMonth(tuesday)}T10:00:00Z"),
                        originalEnd = Instant.parse("${tuesday.year}-${formatedMonthNumber(tuesday)}-${formatedDayOfMonth(tuesday)}T12:00:00Z"),
                        subject = "終日"
                    )
                ),
                thursday to listOf(
                    createFakeAllDayEvent(
                        originalStart = Instant.parse("${thursday.year}-${formatedMonthNumber(thursday)}-${formatedDayOfMonth(thursday)}T10:00:00Z"),
                        originalEnd = Instant.parse("${thursday.year}-${formatedMonthNumber(thursday)}-${formatedDayOfMonth(thursday)}T12:00:00Z"),
                        subject = "終日"
                    )
                )
            )

            // The first two events cross midnight over several days. The third starts and ends on
            // the same day.
            val rawMultiDayEvents = listOf(
                createFakePeriodicEvent(
                    originalStart = Instant.parse("${sunday.year}-${formatedMonthNumber(sunday)}-${formatedDayOfMonth(sunday)}T10:00:00Z"),
                    originalEnd = Instant.parse("${wednesday.year}-${formatedMonthNumber(wednesday)}-${formatedDayOfMonth(wednesday)}T12:00:00Z")
                ),
                createFakePeriodicEvent(
                    originalStart = Instant.parse("${wednesday.year}-${formatedMonthNumber(wednesday)}-${formatedDayOfMonth(wednesday)}T10:00:00Z"),
                    originalEnd = Instant.parse("${friday.year}-${formatedMonthNumber(friday)}-${formatedDayOfMonth(friday)}T12:00:00Z"),
                    eventMenu = createFakeEventMenu(eventMenuColor = FakeEventMenuColors.blue)
                ),
                createFakePeriodicEvent(
                    originalStart = Instant.parse("${monday.year}-${formatedMonthNumber(monday)}-${formatedDayOfMonth(monday)}T10:00:00Z"),
                    originalEnd = Instant.parse("${monday.year}-${formatedMonthNumber(monday)}-${formatedDayOfMonth(monday)}T12:00:00Z"),
                    eventMenu = createFakeEventMenu(eventMenuColor = FakeEventMenuColors.blue)
                )
            )
            // chunked by day in advance
            val multiDayEvents = rawMultiDayEvents.map { it.splitByDay(TimeZone.UTC) }.flatten()

            // The fourth argument groups those pieces by their UTC start date, so each day's key
            // holds the pieces that begin on it.
            WeekData(
                sunday,
                timeAssignedEvents,
                allDayEvents,
                multiDayEvents.groupBy { it.start.toLocalDate(TimeZone.UTC) },
                emptyMap(),
                false
            )
        }

        // 2024-06-30 to 2025-07-07 is 372 days, and 372 / 7 = 53. Week 53 starts on 2025-07-06,
        // which contains today.
        val indexOfToday = sundayOfTodayIndex.daysUntil(today) / 7

        // A single static PagingData with no load states set lets the screen take its calendar
        // branch.
        MonthlyScheduleScreen(
            items = flowOf(PagingData.from(items)).collectAsLazyPagingItems(),
            today = today,
            todayIndex = indexOfToday,
            onBackClick = {},
            onDayClick = {},
        )
    }
}

/**
 * Empty data with refresh in Loading, so the screen takes its spinner branch.
 */
@Preview(showBackground = true, locale = "ja-JP", backgroundColor = 0xFFFFFFFF)
@Composable
fun MonthlyScheduleScreenLoadingPreview() {
    val today = LocalDate(2025, 7, 7)
    val sundayOfTodayIndex = LocalDate(2024, 6, 30)

    GaroonMobileTheme {
        // The prepend and append Loading states have no effect here, because the spinner branch
        // never reaches the snackbar logic.
        MonthlyScheduleScreen(
            items = flowOf(
                PagingData.from(
                    data = emptyList<WeekData>(),
                    sourceLoadStates = LoadStates(
                        refresh = LoadState.Loading,
                        append = LoadState.Loading,
                        prepend = LoadState.Loading,
                    )
                )
            ).collectAsLazyPagingItems(),
            today = today,
            todayIndex = sundayOfTodayIndex.daysUntil(today) / 7,
            onBackClick = {},
            onDayClick = {},
        )
    }
}

/**
 * Empty data with refresh failing, so the screen takes its full-screen error branch.
 */
@Preview(showBackground = true, locale = "ja-JP", backgroundColor = 0xFFFFFFFF)
@Composable
fun MonthlyScheduleScreenErrorPreview() {
    val today = LocalDate(2025, 7, 7)
    val sundayOfTodayIndex = LocalDate(2024, 6, 30)

    GaroonMobileTheme {
        // The prepend and append errors produce no snackbar here, because only the calendar branch
        // checks them.
        MonthlyScheduleScreen(
            items = flowOf(
                PagingData.from(
                    data = emptyList<WeekData>(),
                    sourceLoadStates = LoadStates(
                        refresh = LoadState.Error(IOException()),
                        append = LoadState.Error(IOException()),
                        prepend = LoadState.Error(IOException()),
                    )
                )
            ).collectAsLazyPagingItems(),
            today = today,
            todayIndex = sundayOfTodayIndex.daysUntil(today) / 7,
            onBackClick = {},
            onDayClick = {},
        )
    }
}
