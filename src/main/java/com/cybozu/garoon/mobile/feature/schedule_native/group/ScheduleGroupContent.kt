/*
 * Shows one day of schedules for the members of a chosen group, with day navigation, a group menu,
 * per-member and all-at-once expand controls, and a list that loads members page by page.
 * ScheduleGroupContent collects the date, groups, expand state, calendar events and paged
 * schedules from the view model and passes them down to ScheduleGroupDateHeader,
 * ScheduleGroupPicker and ScheduleGroupTargets. The LazyListState and a coroutine scope are
 * created once here and shared, so a date change and a group choice can both move the same list.
 * Clicks in the list leave through the callbacks for opening an event's detail and adding a
 * schedule for a member.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.ui.bestDateTimeFormat
import com.cybozu.garoon.mobile.feature.schedule_native.R as ScheduleNativeR
import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeStateLocalDataSource
import com.cybozu.garoon.mobile.feature.schedule_native.component.DailyScheduleEvents
import com.cybozu.garoon.mobile.feature.schedule_native.component.ScheduleDatePickerContainer
import com.cybozu.garoon.mobile.feature.schedule_native.component.dayOfWeekColor
import com.cybozu.garoon.mobile.strings.R
import kotlin.time.Instant
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

/**
 * Group view of the native schedule: one day of the chosen group's members, paged as the list
 * scrolls. The view model is bound to the shared state source through its assisted factory.
 */
@Composable
fun ScheduleGroupContent(
    source: ScheduleNativeStateLocalDataSource,
    modifier: Modifier = Modifier,
    viewModel: ScheduleGroupViewModel =
        hiltViewModel<ScheduleGroupViewModel, ScheduleGroupViewModel.Factory> { factory ->
            factory.create(source)
        },
    onScheduleEventDetailClick: (eventId: ScheduleEventId, startTime: Instant, applyDate: LocalDate?) -> Unit = { _, _, _ -> },
    onGroupScheduleAdd: (date: LocalDate, attendees: List<Attendee>, facilities: List<Facility>) -> Unit = { _, _, _ -> },
    onMessage: (String) -> Unit = {},
) {
    // Reloads the members' events on every resume, as the list view does.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.refresh()
    }

    // Each flow is collected only while the lifecycle is at least STARTED, and the delegated
    // values recompose this function when they change.
    val groups by viewModel.mySelectGroups.collectAsStateWithLifecycle()
    val selectedGroup by viewModel.selectedGroup.collectAsStateWithLifecycle()
    val error by viewModel.error.collectAsStateWithLifecycle()
    val calendarEvents by viewModel.calendarEvents.collectAsStateWithLifecycle()
    val scheduleDateType by viewModel.scheduleDateType.collectAsStateWithLifecycle()
    val expandedTargets by viewModel.expandedTargets.collectAsStateWithLifecycle()
    val expandCollapseState by viewModel.expandCollapseState.collectAsStateWithLifecycle()
    val date by viewModel.date.collectAsStateWithLifecycle()
    // Paged member schedules; each loaded item pairs a target with its events of the day.
    val schedules = viewModel.scheduleByUsers.collectAsLazyPagingItems()

    val context = LocalContext.current
    // Each new error is reported once through the caller's snackbar.
    LaunchedEffect(error) {
        // Keyed on the error value, so an equal error kept across recompositions is reported once,
        // and a null error reports nothing.
        error?.let { onMessage(it.errorMessage(context)) }
    }

    // The list state lives here and not in ScheduleGroupTargets because the header and the picker
    // must scroll the same list.
    val lazyListState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // A date change moves the list back to the first member.
    val onDateChange: (LocalDate) -> Unit = remember(viewModel, scope, lazyListState) {
        { newDate ->
            viewModel.selectDate(newDate)
            // The scroll runs in the composition's scope after the date is handed to the view
            // model, so it is cancelled if this content leaves composition.
            scope.launch { scrollToTop(lazyListState) }
        }
    }

    Column(modifier = modifier.background(MaterialTheme.extendColors.floatingBackground)) {
        // Today reuses onDateChange, so it also scrolls back to the first member.
        ScheduleGroupDateHeader(
            date = date,
            scheduleDateType = scheduleDateType,
            limitStartDate = viewModel.limitStartDate,
            limitEndDate = viewModel.limitEndDate,
            onDateChange = onDateChange,
            onTodayClick = { onDateChange(viewModel.today) },
        )
        // A chosen group goes to scrollToGroupAndSelect with the list state and
        // viewModel::selectGroup, launched in the same scope as the date scroll.
        ScheduleGroupPicker(
            groups = groups,
            selectedGroup = selectedGroup,
            onGroupSelect = { group ->
                scope.launch { scrollToGroupAndSelect(lazyListState, viewModel::selectGroup, group) }
            },
        )
        // Holidays and memos of the day stand once above all members.
        if (calendarEvents.isNotEmpty()) {
            // Joins each event's content with a localized separator; for example two events "A"
            // and "B" with a separator " / " give "A / B".
            Text(
                text = calendarEvents.joinToString(
                    separator = stringResource(R.string.schedule_native_group_calendar_events_separator),
                ) { it.content },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // Any state other than AllExpanded, including a mixed one, makes the button expand every
        // member; only AllExpanded makes it collapse. The click logs first, then applies the
        // negated value.
        val allExpanded = expandCollapseState == ExpandCollapseState.AllExpanded
        TextButton(
            onClick = {
                viewModel.loggingOnExpandOrCollapseScheduleNativeGroupAll(!allExpanded)
                viewModel.expandOrCollapseAllTargets(!allExpanded)
            },
            modifier = Modifier.align(Alignment.End),
        ) {
            // The label names the action the next click takes, not the current state.
            Text(
                text = stringResource(
                    if (allExpanded) {
                        R.string.schedule_native_group_all_attendees_collapse_button_label
                    } else {
                        R.string.schedule_native_group_all_attendees_expand_button_label
                    },
                ),
            )
        }

        when {
            // Nothing loaded yet: a spinner, or the error text when the first load failed.
            schedules.itemCount == 0 && schedules.loadState.refresh is LoadState.Loading -> {
                // The full-size spinner stands only while no member is loaded yet.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }

            schedules.itemCount == 0 && schedules.loadState.refresh is LoadState.Error -> {
                // A fixed message is shown, not the failure's own text.
                GaroonErrorContent(
                    stringResource(R.string.native_schedule_error_message),
                    Modifier.fillMaxSize(),
                )
            }

            else -> {
                // Read during composition because stringResource cannot be called inside the
                // effect.
                val appendErrorMessage = stringResource(R.string.native_schedule_append_error_message)
                val appendError = schedules.loadState.append as? LoadState.Error
                // Keyed on the append error, so each failed append sends the message once; a
                // refresh error while members are already listed is not reported here.
                LaunchedEffect(appendError) {
                    if (appendError != null) onMessage(appendErrorMessage)
                }
                // Items are passed as an index lookup, so schedules[index] is read only inside a
                // composed lazy row, which is what triggers page loads for rows near the viewport.
                ScheduleGroupTargets(
                    lazyListState = lazyListState,
                    itemCount = schedules.itemCount,
                    item = { schedules[it] },
                    date = date,
                    expandedTargets = expandedTargets,
                    viewModel = viewModel,
                    onScheduleEventDetailClick = onScheduleEventDetailClick,
                    onGroupScheduleAdd = onGroupScheduleAdd,
                )
            }
        }
    }
}

/**
 * Previous day, the date with its weekday (opening the date picker), next day and Today.
 */
@Composable
private fun ScheduleGroupDateHeader(
    date: LocalDate,
    scheduleDateType: com.cybozu.garoon.mobile.core.model.schedule.ScheduleDateType,
    limitStartDate: LocalDate,
    limitEndDate: LocalDate,
    onDateChange: (LocalDate) -> Unit,
    onTodayClick: () -> Unit,
) {
    // Needed for bestDateTimeFormat, which takes a Context.
    val context = LocalContext.current
    Row(
        modifier = Modifier.padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Going back is disabled on limitStartDate itself; for example with limitStartDate on the
        // 1st and date on the 2nd, one click moves to the 1st and disables the button.
        IconButton(
            onClick = { onDateChange(date.plus(-1, DateTimeUnit.DAY)) },
            enabled = date > limitStartDate,
            content = ComposableSingletonsScheduleGroupContentKt.previousDayIcon,
        )
        // The picker gets the same limits as the arrows, and a picked date goes through
        // onDateChange, so it also scrolls the list to the top.
        ScheduleDatePickerContainer(
            date = date,
            limitStartDate = limitStartDate,
            limitEndDate = limitEndDate,
            text = {
                Text(
                    text = bestDateTimeFormat(
                        date,
                        stringResource(R.string.schedule_native_group_year_month_day_format),
                        context,
                    ),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = bestDateTimeFormat(
                        date,
                        stringResource(R.string.schedule_native_group_day_of_week_format),
                        context,
                    ),
                    color = scheduleDateType.dayOfWeekColor(),
                    style = MaterialTheme.typography.bodyLarge,
                )
            },
            onDateSelect = onDateChange,
        )
        // Going forward is disabled once date reaches limitEndDate.
        IconButton(
            onClick = { onDateChange(date.plus(1, DateTimeUnit.DAY)) },
            enabled = date < limitEndDate,
            content = ComposableSingletonsScheduleGroupContentKt.nextDayIcon,
        )
        // Takes all the remaining width, pushing Today to the end of the row.
        Spacer(Modifier.weight(1f))
        TextButton(onClick = onTodayClick) {
            Text(text = stringResource(R.string.schedule_native_group_today_button_label))
        }
    }
}

/**
 * The chosen group's label with a menu of every selectable group.
 */
@Composable
private fun ScheduleGroupPicker(
    groups: List<SelectableGroup>,
    selectedGroup: SelectableGroup?,
    onGroupSelect: (SelectableGroup) -> Unit,
) {
    // Plain remember, so an open menu is closed again after a configuration change recreates the
    // composition.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
        Row(
            modifier = Modifier.clickable { expanded = true },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without a selected group only the arrow icon is shown, and the row still opens the
            // menu.
            selectedGroup?.let {
                Text(
                    text = it.label(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            Icon(
                painter = painterResource(ScheduleNativeR.drawable.expand_more_24px),
                contentDescription = stringResource(
                    R.string.schedule_native_group_organization_picker_expand_button_conent_description,
                ),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
        // Placed inside the padded Box, so the menu opens at the picker row.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Each item closes the menu before reporting the choice.
            groups.forEach { group ->
                DropdownMenuItem(
                    text = { Text(group.label()) },
                    onClick = {
                        expanded = false
                        onGroupSelect(group)
                    },
                )
            }
        }
    }
}

/**
 * One block per member: a row with the name, the expand button and the add button, then the
 * member's events of the day while expanded.
 */
@Composable
private fun ScheduleGroupTargets(
    lazyListState: LazyListState,
    itemCount: Int,
    item: (Int) -> Pair<ScheduleEventTarget, com.cybozu.garoon.mobile.core.model.schedule.DailyEvents>?,
    date: LocalDate,
    expandedTargets: Map<ScheduleEventTarget, Boolean>,
    viewModel: ScheduleGroupViewModel,
    onScheduleEventDetailClick: (eventId: ScheduleEventId, startTime: Instant, applyDate: LocalDate?) -> Unit,
    onGroupScheduleAdd: (date: LocalDate, attendees: List<Attendee>, facilities: List<Facility>) -> Unit,
) {
    // Uses the hoisted state so the header and the picker can scroll this list.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState,
    ) {
        items(count = itemCount) { index ->
            // Reading an index can trigger a page load; null is a placeholder not loaded yet.
            val pair = item(index)
            if (pair == null) {
                // A fixed-height spacer stands in for a member whose page has not loaded, so the
                // list keeps some height while scrolling over it.
                Spacer(Modifier.height(64.dp))
                // Leaves only this item's content lambda; the other items still render.
                return@items
            }
            val (target, dailyEvents) = pair
            // A member not yet recorded follows the default, expanded.
            val expanded = expandedTargets[target] ?: true
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 8.dp, top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = target.displayName,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleSmall,
                )
                // Toggles only this member, sending the negation of the shown value, so a member
                // with no recorded entry is first collapsed.
                IconButton(onClick = { viewModel.setTargetExpand(target, !expanded) }) {
                    Icon(
                        painter = painterResource(
                            if (expanded) ScheduleNativeR.drawable.expand_less_24px else ScheduleNativeR.drawable.expand_more_24px,
                        ),
                        contentDescription = stringResource(
                            if (expanded) {
                                R.string.schedule_native_group_attendee_collapse_button_content_description
                            } else {
                                R.string.schedule_native_group_attendee_expand_button_content_description
                            },
                        ),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                // The member goes into the attendee or facility list by its type, e.g. an Attendee
                // yields a one-element attendee list and an empty facility list; a target of
                // neither type sends two empty lists. Logging happens before the callback.
                IconButton(
                    onClick = {
                        viewModel.loggingOnScheduleNativeGroupAddOpen()
                        onGroupScheduleAdd(
                            date,
                            listOfNotNull(target as? Attendee),
                            listOfNotNull(target as? Facility),
                        )
                    },
                ) {
                    Icon(
                        painter = painterResource(ScheduleNativeR.drawable.add_24px),
                        contentDescription = stringResource(R.string.schedule_native_group_add_event_button_content_description),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // A collapsed member keeps only its header row.
            if (expanded) {
                // The member's own date from dailyEvents is used for the list and as applyDate,
                // and a detail click passes the event's originalStart as its start time.
                DailyScheduleEvents(
                    date = dailyEvents.date,
                    dailyEvents = dailyEvents,
                    timeZone = viewModel.timeZone,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    onScheduleEventClick = { event ->
                        viewModel.loggingOnScheduleNativeGroupDetailOpen()
                        onScheduleEventDetailClick(event.id, event.originalStart, dailyEvents.date)
                    },
                )
            }
        }
    }
}
