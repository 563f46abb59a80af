/*
 * Shows the native schedule as a vertically scrolling list of days, with a header showing the
 * month and a Today button, and calls back to the caller for event detail, event creation,
 * snackbar messages and date changes. The public overload gathers paged daily events, index hints,
 * limits and time zone from a Hilt view model, wraps the navigation callbacks with analytics
 * logging, and passes everything to a private stateless overload. That overload turns each day
 * into two list rows: a sticky date header and an events body. All date-to-position math relies on
 * that layout and on page index i standing for limitStartDate plus i days. Scrolling reports the
 * top date through onUpdateDate with false, and jumps from the header report it with true before
 * scrolling.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.fake.createFakeAllDayEvent
import com.cybozu.garoon.mobile.core.model.fake.createFakeRegularEvent
import com.cybozu.garoon.mobile.core.model.schedule.DailyEvents
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDateType
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate
import com.cybozu.garoon.mobile.core.ui.bestDateTimeFormat
import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeStateLocalDataSource
import com.cybozu.garoon.mobile.feature.schedule_native.component.DailyScheduleEvents
import com.cybozu.garoon.mobile.feature.schedule_native.component.DailyScheduleEventsHeader
import com.cybozu.garoon.mobile.feature.schedule_native.component.ScheduleDatePickerContainer
import com.cybozu.garoon.mobile.feature.schedule_native.component.ScheduleListDatePicker
import com.cybozu.garoon.mobile.strings.R
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.plus
import kotlin.time.Instant
import java.io.IOException

@Composable
fun ScheduleListContent(
    sharedLocalDataSource: ScheduleNativeStateLocalDataSource,
    modifier: Modifier = Modifier,
    viewModel: ScheduleListViewModel =
        hiltViewModel<ScheduleListViewModel, ScheduleListViewModel.Factory> { factory ->
            factory.create(sharedLocalDataSource)
        },
    onScheduleEventDetailClick: (eventId: ScheduleEventId, eventStart: Instant, viewedDate: LocalDate) -> Unit = { _, _, _ -> },
    onScheduleAddClick: (date: LocalDate) -> Unit = {},
    onSnackbarError: (String) -> Unit = {},
) {
    // Reloads each time the screen resumes, so the list reflects edits made elsewhere while it was
    // hidden.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.refresh()
    }

    val isSharedEventsRestricted = viewModel.isSharedEventsRestricted.collectAsStateWithLifecycle()

    // The string is resolved here because stringResource is composable and cannot be called inside
    // the effect's coroutine.
    val sharedEventRestrictedMessage = stringResource(R.string.common_shared_event_restricted_snackbar_label)
    // Keyed on the flag, so the snackbar fires once each time the flag turns true, not on every
    // recomposition while it stays true.
    LaunchedEffect(isSharedEventsRestricted.value) {
        if (isSharedEventsRestricted.value) {
            onSnackbarError(sharedEventRestrictedMessage)
        }
    }

    val schedules = viewModel.schedules.collectAsLazyPagingItems()
    // Both indices are in days; the private overload multiplies by two to get list rows.
    val initialVisibleIndex = viewModel.getInitialVisibleIndex()
    val todayIndex = viewModel.getTodayIndex()
    val timeZone = viewModel.timeZone
    val limitStartDate = viewModel.limitStartDate
    val limitEndDate = viewModel.limitEndDate
    // Remembered against the view model and the callback, so recompositions reuse one lambda while
    // those inputs are unchanged; the open is logged before navigating.
    val onEventClick: (ScheduleEvent, LocalDate) -> Unit =
        remember(viewModel, onScheduleEventDetailClick) {
            { scheduleEvent, viewedDate ->
                viewModel.loggingOnScheduleNativeDetailOpen()
                onScheduleEventDetailClick(scheduleEvent.id, scheduleEvent.originalStart, viewedDate)
            }
        }
    // Same remember pattern as the detail callback; the add screen is opened for the date whose
    // header was tapped.
    val onAddClick: (date: LocalDate) -> Unit =
        remember(viewModel, onScheduleAddClick) {
            { date ->
                viewModel.loggingOnScheduleNativeAddOpen()
                onScheduleAddClick(date)
            }
        }
    ScheduleListContent(
        schedules = schedules,
        initialVisibleIndex = initialVisibleIndex,
        todayIndex = todayIndex,
        zone = timeZone,
        limitStartDate = limitStartDate,
        limitEndDate = limitEndDate,
        modifier = modifier,
        onScheduleEventClick = onEventClick,
        onScheduleAddClick = onAddClick,
        onSnackbarError = onSnackbarError,
        onUpdateDate = viewModel::updateDate,
    )
}

@Composable
private fun ScheduleListContent(
    schedules: LazyPagingItems<DailyEvents>,
    initialVisibleIndex: Int,
    todayIndex: Int,
    zone: TimeZone,
    limitStartDate: LocalDate,
    limitEndDate: LocalDate,
    modifier: Modifier = Modifier,
    onScheduleEventClick: (ScheduleEvent, LocalDate) -> Unit = { _, _ -> },
    onScheduleAddClick: (date: LocalDate) -> Unit = {},
    onSnackbarError: (String) -> Unit = {},
    onUpdateDate: (LocalDate, Boolean) -> Unit = { _, _ -> },
) {
    // The initial values apply only when the state is first created; each day takes two rows, so
    // day 3 starts at row 6.
    val lazyListState =
        rememberLazyListState(
            initialFirstVisibleItemIndex = initialVisibleIndex * 2,
            initialFirstVisibleItemScrollOffset = 0,
        )

    // The full-screen spinner and error view appear only while nothing is loaded yet; once items
    // exist, later refreshes show the overlay spinner and snackbar instead.
    if (schedules.itemCount == 0 && schedules.loadState.refresh is LoadState.Loading) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    } else if (schedules.itemCount == 0 && schedules.loadState.refresh is LoadState.Error) {
        GaroonErrorContent(
            stringResource(R.string.native_schedule_error_message),
            modifier,
        )
    } else {
        // Picks one failing direction in the order prepend, append, refresh, so at most one
        // snackbar is queued per change even when several directions fail.
        val loadErrorState =
            when {
                schedules.loadState.prepend is LoadState.Error -> {
                    schedules.loadState.prepend as LoadState.Error
                }
                schedules.loadState.append is LoadState.Error -> {
                    schedules.loadState.append as LoadState.Error
                }
                schedules.loadState.refresh is LoadState.Error -> {
                    schedules.loadState.refresh as LoadState.Error
                }
                else -> {
                    null
                }
            }

        val appendErrorMessage = stringResource(R.string.native_schedule_append_error_message)
        // Keyed on the error object, so a new error (even in the same direction) shows the
        // snackbar again; the append message is used for all three directions.
        LaunchedEffect(loadErrorState) {
            if (loadErrorState != null && loadErrorState.error != null) {
                onSnackbarError(appendErrorMessage)
            }
        }
        // True during a refresh that keeps the old items on screen; used for the spinner drawn
        // over the list.
        val refreshing = schedules.loadState.refresh is LoadState.Loading

        Box(
            modifier =
                modifier
                    .fillMaxSize()
                    .background(MaterialTheme.extendColors.floatingBackground),
            contentAlignment = Alignment.Center,
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                val scope = rememberCoroutineScope()
                val currentDate =
                    remember(lazyListState.firstVisibleItemIndex) {
                        limitStartDate.plus(lazyListState.firstVisibleItemIndex / 2, DateTimeUnit.DAY)
                    }
                LaunchedEffect(currentDate) {
                    // False marks a change that came from scrolling, while the header actions pass
                    // true.
                    onUpdateDate(currentDate, false)
                }
                ScheduleListHeader(
                    date = currentDate,
                    limitStartDate = limitStartDate,
                    limitEndDate = limitEndDate,
                    onTodayClick = {
                        onUpdateDate(limitStartDate.plus(todayIndex, DateTimeUnit.DAY), true)
                        scope.launch {
                            lazyListState.scrollToItem(todayIndex * 2)
                        }
                    },
                    onDateSelect = { date ->
                        onUpdateDate(date, true)
                        scope.launch {
                            // The day offset times two lands on the sticky header: from
                            // 2025-01-01, selecting 2025-01-03 gives offset 2 and row 4.
                            lazyListState.scrollToItem(limitStartDate.daysUntil(date) * 2)
                        }
                    },
                    modifier = Modifier.zIndex(1f),
                )
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    state = lazyListState,
                ) {
                    // Each day is a sticky header item followed by an events item
                    for (i in 0 until schedules.itemCount) {
                        // The header reads its own page item so that only this row reacts when the
                        // page loads.
                        stickyHeader {
                            val dailyEvents = schedules[i]
                            // While the page item is still null, the date is derived from the
                            // index, so placeholders still show the right day.
                            val date = dailyEvents?.date ?: limitStartDate.plus(i, DateTimeUnit.DAY)

                            // Placeholders fall back to the weekday style until the real date type
                            // arrives.
                            val dateType = dailyEvents?.scheduleDateType ?: ScheduleDateType.Weekday
                            DailyScheduleEventsHeader(
                                date = date,
                                scheduleDateType = dateType,
                                onAddClick = onScheduleAddClick,
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .background(MaterialTheme.extendColors.floatingBackground)
                                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                            )
                        }
                        // The events body shares index i with its header, so rows 2i and 2i+1
                        // always belong to the same day.
                        item {
                            val dailyEvents = schedules[i]
                            if (dailyEvents != null) {
                                DailyScheduleEvents(
                                    date = dailyEvents.date,
                                    dailyEvents = dailyEvents,
                                    timeZone = zone,
                                    onScheduleEventClick = { event ->
                                        onScheduleEventClick(event, dailyEvents.date)
                                    },
                                    modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                                )
                            } else {
                                // Holds a fixed height for an unloaded day, so the list does not
                                // collapse and jump when it loads.
                                Spacer(Modifier.height(64.dp))
                            }
                        }
                    }
                }
            }

            if (refreshing) {
                // Drawn after the column inside the centered box, so it sits above the list in the
                // middle of the screen.
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Renders the raised bar above the list: a date picker trigger that shows the year and month of
 * the top visible date, and a Today action; both forward to the list's callbacks and then log an
 * analytics event.
 */
@Composable
private fun ScheduleListHeader(
    date: LocalDate,
    limitStartDate: LocalDate,
    limitEndDate: LocalDate,
    onTodayClick: () -> Unit,
    onDateSelect: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    var isDatePickerExpand by remember { mutableStateOf(false) }

    Surface(
        modifier = modifier,
        color = MaterialTheme.colorScheme.background,
        shadowElevation = 3.dp,
    ) {
        Row(
            modifier =
                Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 8.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The picker receives the same limits as the list, and its selection goes to
            // onDateSelect, which in turn scrolls the list.
            ScheduleDatePickerContainer(
                date = date,
                limitStartDate = limitStartDate,
                limitEndDate = limitEndDate,
                text = {
                    val context = LocalContext.current
                    val yearMonth =
                        bestDateTimeFormat(
                            date = date,
                            pattern = stringResource(R.string.schedule_native_list_year_month_format),
                            context = context,
                        )
                    Text(
                        text = yearMonth,
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                },
                onDateSelect = { date ->
                    onDateSelect(date)
                    Firebase.analytics.logEvent("tap_native_schedule_list_date_picker_ok", null)
                },
            )

            Spacer(Modifier.weight(1f))
            val todayButtonLabel = stringResource(R.string.schedule_native_list_today_button_label)
            Text(
                text = todayButtonLabel,
                modifier =
                    Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false),
                            onClick = {
                                onTodayClick()
                                Firebase.analytics.logEvent("tap_native_schedule_list_today", null)
                            },
                        ).padding(8.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }

    if (isDatePickerExpand) {
        ScheduleListDatePicker(
            initialSelectedDate = date,
            limitStartDate = limitStartDate,
            limitEndDate = limitEndDate,
            onDateSelect = onDateSelect,
            onDismissRequest = {
                isDatePickerExpand = false
            },
        )
    }
}

@Composable
@Preview
fun ScheduleListContentPreview() {
    // A fixed instant and UTC keep the preview dates the same in every run.
    val now = Instant.parse("2025-11-19T17:00:00Z")
    val zone = TimeZone.UTC
    // Two loaded days: one with an all-day event, and the next with two timed events.
    val fakeData =
        PagingData.from(
            listOf(
                DailyEvents(
                    date = now.toLocalDate(zone),
                    timeAssignedEvents = emptyList(),
                    allDayEvents = listOf(createFakeAllDayEvent()),
                    periodicEvent = emptyList(),
                    sharedTimeAssignedEvents = emptyList(),
                    sharedAllDayEvents = emptyList(),
                    calendarEvents = emptyList(),
                    isAppliedWorkday = false,
                ),
                DailyEvents(
                    date = now.toLocalDate(zone).plus(1, DateTimeUnit.DAY),
                    timeAssignedEvents = listOf(createFakeRegularEvent(), createFakeRegularEvent()),
                    allDayEvents = emptyList(),
                    periodicEvent = emptyList(),
                    sharedTimeAssignedEvents = emptyList(),
                    sharedAllDayEvents = emptyList(),
                    calendarEvents = emptyList(),
                    isAppliedWorkday = false,
                ),
            ),
        )
    val schedules = flowOf(fakeData).collectAsLazyPagingItems()
    GaroonMobileTheme {
        Surface {
            // Zero for both indices starts the preview at the first row, with limits wide enough
            // to cover the fake dates.
            ScheduleListContent(schedules, 0, 0, zone, LocalDate(2025, 1, 1), LocalDate(2035, 12, 31))
        }
    }
}

@Composable
@Preview
fun ScheduleListContentLoadingPreview() {
    val now = Instant.parse("2025-11-19T17:00:00Z")
    val zone = TimeZone.UTC
    // No data and a Loading refresh steer the preview into the full-screen spinner branch.
    val fakeData =
        PagingData.from(
            data = emptyList<DailyEvents>(),
            sourceLoadStates =
                androidx.paging.LoadStates(
                    refresh = androidx.paging.LoadState.Loading,
                    prepend = androidx.paging.LoadState.Loading,
                    append = androidx.paging.LoadState.Loading,
                ),
        )
    val schedules = flowOf(fakeData).collectAsLazyPagingItems()
    GaroonMobileTheme {
        Surface {
            ScheduleListContent(schedules, 0, 0, zone, LocalDate(2025, 1, 1), LocalDate(2035, 12, 31),)
        }
    }
}

@Composable
@Preview
fun ScheduleListContentErrorPreview() {
    val zone = TimeZone.UTC
    // No data and an Error refresh steer the preview into the full-screen error view instead of
    // the snackbar path.
    val fakeData =
        PagingData.from(
            data = emptyList<DailyEvents>(),
            sourceLoadStates =
                androidx.paging.LoadStates(
                    refresh = androidx.paging.LoadState.Error(IOException()),
                    prepend = androidx.paging.LoadState.Error(IOException()),
                    append = androidx.paging.LoadState.Error(IOException()),
                ),
        )
    val schedules = flowOf(fakeData).collectAsLazyPagingItems()
    GaroonMobileTheme {
        Surface {
            ScheduleListContent(schedules, 0, 0, zone, LocalDate(2025, 1, 1), LocalDate(2035, 12, 31))
        }
    }
}
