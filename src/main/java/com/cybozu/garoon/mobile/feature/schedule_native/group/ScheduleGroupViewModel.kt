/*
 * Backs a group schedule screen. It loads the user's selectable groups, fetches calendar events
 * for the shared date, and pages daily events per target for the chosen group. Local group, event
 * and error state is combined with the shared data source's selected targets, selected event id
 * and date into read-only StateFlows. Each date emission starts a calendar-event fetch, and date
 * selection or target changes invalidate the current paging source. Per-target expand flags live
 * in one map that is cleared when the selected group changes and summarised as an overall
 * expand/collapse state.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.cybozu.garoon.mobile.core.domain.repository.MySelectGroupRepository
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleCalendarEventsRepository
import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.schedule.CalendarEvent
import com.cybozu.garoon.mobile.core.model.schedule.CalendarEvents
import com.cybozu.garoon.mobile.core.model.schedule.DailyEvents
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDateType
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.toScheduleDateType
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.core.ui.flow.combineState
import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeDateDelegate
import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeStateLocalDataSource
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

/**
 * This viewModel handles user's interactions with target groups, users, and facilities.
 *
 * @property mySelectGroupRepository repository for handling the user's selectable groups;
 * @property scheduleCalendarEventsRepository repository for handling calendar events data;
 * @property scheduleGroupPagingSourceFactory class for creating a PagingSource for the events
 * of the targets of a group;
 * @param sharedLocalDataSource central data source for managing the shared data between
 * the native schedule screens;
 * @param reauthenticationLauncher class containing logic to handle authentication errors.
 */
@HiltViewModel(assistedFactory = ScheduleGroupViewModel.Factory::class)
class ScheduleGroupViewModel @AssistedInject constructor(
    internal val mySelectGroupRepository: MySelectGroupRepository,
    internal val scheduleCalendarEventsRepository: ScheduleCalendarEventsRepository,
    internal val scheduleGroupPagingSourceFactory: ScheduleGroupPagingSourceFactory,
    @Assisted sharedLocalDataSource: ScheduleNativeStateLocalDataSource,
    reauthenticationLauncher: ReauthenticationLauncher,
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher,
    ScheduleNativeDateDelegate by sharedLocalDataSource {

    /**
     * Kept so refresh and selectDate can invalidate the current paging source. While it is null,
     * both calls skip invalidation through the safe call.
     */
    internal var scheduleGroupPagingSource: ScheduleGroupPagingSource? = null

    /**
     * Raw group list before selection state is applied. It starts empty, so mySelectGroups is
     * empty until a value is written here.
     */
    internal val _mySelectGroups = MutableStateFlow<List<MySelectGroup>>(emptyList())
    /**
     * Recomputed whenever the groups, the shared selected targets or the selected event id change,
     * so the list reflects both loaded data and the current selection.
     */
    val mySelectGroups: StateFlow<List<SelectableGroup>> =
        combineState(
            initialValue = emptyList(),
            flow1 = _mySelectGroups,
            flow2 = sharedLocalDataSource.selectedTargets,
            flow3 = sharedLocalDataSource.selectedEventId,
            transform = SelectableGroupsCombiner()::invoke,
        )

    /**
     * Null means no group is chosen. In that case scheduleByUsers emits empty paging data.
     */
    internal val _selectedGroup = MutableStateFlow<MySelectGroup?>(null)
    val selectedGroup: StateFlow<SelectableGroup?> = combineState(
        initialValue = null,
        flow1 = _selectedGroup,
        flow2 = sharedLocalDataSource.selectedTargets,
        flow3 = sharedLocalDataSource.selectedEventId,
        transform = SelectedGroupResolver()::invoke,
    )

    internal val _error = MutableStateFlow<GaroonUiError?>(null)
    val error: StateFlow<GaroonUiError?> = _error.asStateFlow()

    /**
     * Last fetched events, or null before any fetch delivers a value. Both calendarEvents and
     * scheduleDateType derive from it.
     */
    internal val _calendarEvents = MutableStateFlow<CalendarEvents?>(null)
    val calendarEvents: StateFlow<List<CalendarEvent>> = combineState(
        initialValue = emptyList(),
        flow1 = sharedLocalDataSource.date,
        flow2 = _calendarEvents,
        // Events are looked up by the current shared date, so an old day's events never appear
        // after the date changes.
        transform = CalendarEventsLookup()::lookup,
    )
    /**
     * Follows the calendar events of the shared date, falling back to its weekday. It starts from
     * today's weekday until the date first emits.
     */
    val scheduleDateType: StateFlow<ScheduleDateType> = combineState(
        initialValue = sharedLocalDataSource.today.dayOfWeek.toScheduleDateType(),
        flow1 = sharedLocalDataSource.date,
        flow2 = _calendarEvents,
        transform = ScheduleDateTypeResolver()::invoke,
    )

    /**
     * Maps each target to its expanded flag. A target without a key has no recorded state yet.
     */
    private val _expandedTargets = MutableStateFlow<Map<ScheduleEventTarget, Boolean>>(emptyMap())
    val expandedTargets: StateFlow<Map<ScheduleEventTarget, Boolean>> =
        _expandedTargets.asStateFlow()
    /**
     * Lazily starts on the first collector and keeps running. The initial AllExpanded matches what
     * expandCollapseState returns for the empty starting map.
     */
    val expandCollapseState: StateFlow<ExpandCollapseState> =
        ScheduleGroupViewModelExpandCollapseFlow(_expandedTargets, this)
            .stateIn(viewModelScope, SharingStarted.Lazily, ExpandCollapseState.AllExpanded)

    /**
     * Each job runs in viewModelScope, so all of them stop when the ViewModel is cleared.
     */
    init {
        loadMySelectGroups()

        viewModelScope.launch {
            // getCalendarEvents launches its own coroutine and returns at once. A fetch for an
            // earlier date can therefore still finish after the date changes.
            date.collectLatest { getCalendarEvents(it) }
        }

        viewModelScope.launch {
            // Every emission of the shared selected targets reloads the paging data through
            // refresh.
            sharedLocalDataSource.selectedTargets.collect { refresh() }
        }

        viewModelScope.launch {
            // selectedGroup is a StateFlow, so its first value also triggers a reset. Later resets
            // happen only when the resolved group actually changes.
            selectedGroup.collect { resetTargetsExpanded() }
        }

        viewModelScope.launch {
            GroupContentTypeObserver(sharedLocalDataSource, this@ScheduleGroupViewModel).observe()
        }
    }

    /**
     * flatMapLatest drops the previous group's paging flow as soon as a new group is resolved.
     * Pages from an old group therefore stop arriving.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val scheduleByUsers: Flow<PagingData<Pair<ScheduleEventTarget, DailyEvents>>> =
        selectedGroup.flatMapLatest { group ->
            if (group != null) {
                flow { scheduleByGroup(this@ScheduleGroupViewModel, sharedLocalDataSource, group) }
            } else {
                flowOf(PagingData.empty())
            }
        }

    fun refresh() {
        scheduleGroupPagingSource?.invalidate()
    }

    /**
     * The date is marked as chosen by the user before the paging source is invalidated, so
     * reloaded pages read the new date.
     */
    fun selectDate(date: LocalDate) {
        updateDate(date = date, selectedByUser = true)
        scheduleGroupPagingSource?.invalidate()
    }

    /**
     * Only the Group variant changes the selection. Any other SelectableGroup is ignored and
     * leaves the shared selections untouched.
     */
    fun selectGroup(group: SelectableGroup) {
        when (group) {
            is SelectableGroup.Group -> {
                _selectedGroup.value = group.mySelectGroup
                // Clears the event, attendee and facility selections, so nothing chosen under the
                // previous group carries over.
                resetSelectedEventId()
                resetSelectedAttendees()
                resetSelectedFacilities()
            }
            else -> {}
        }
    }

    fun setTargetExpand(target: ScheduleEventTarget, expand: Boolean) {
        // Copies into a new map so the StateFlow sees a new instance and emits. An explicit user
        // choice overwrites any earlier flag for the target.
        _expandedTargets.update { it.toMutableMap().apply { this[target] = expand } }
    }

    /**
     * A target that already has a key keeps its flag, so reloading a page does not undo the user's
     * toggle.
     */
    fun addLoadedTarget(target: ScheduleEventTarget) {
        _expandedTargets.update { expandedTargets ->
            if (!expandedTargets.containsKey(target)) {
                // A newly loaded target follows the current overall state
                val newState = expandCollapseState(expandedTargets).defaultExpanded
                expandedTargets + (target to newState)
            } else {
                expandedTargets
            }
        }
    }

    internal fun resetTargetsExpanded() {
        _expandedTargets.value = emptyMap()
    }

    /**
     * Changes only targets already in the map. Targets added later through addLoadedTarget follow
     * the resulting overall state instead.
     */
    fun expandOrCollapseAllTargets(expanded: Boolean) {
        _expandedTargets.update { expandedTargets ->
            expandedTargets.mapValues { expanded }
        }
    }

    private fun loadMySelectGroups() {
        viewModelScope.launch {
            // authRecoveryCall comes from the delegated ReauthenticationLauncher. Failures go to
            // the error handler, and results go to the collector.
            authRecoveryCall(
                block = MySelectGroupsFetcher(this@ScheduleGroupViewModel)::fetch,
                onError = GetMySelectGroupsErrorHandler(this@ScheduleGroupViewModel)::invoke,
                collector = GetMySelectGroupsCollector(this@ScheduleGroupViewModel),
            )
        }
    }

    /**
     * Called for each emitted date. Each call is an independent launch that is not cancelled by
     * later calls.
     */
    internal fun getCalendarEvents(date: LocalDate) {
        viewModelScope.launch {
            authRecoveryCall(
                block = CalendarEventsFetcher(this@ScheduleGroupViewModel, date)::fetch,
                onError = CalendarEventsErrorHandler(this@ScheduleGroupViewModel)::invoke,
                collector = CalendarEventsCollector(this@ScheduleGroupViewModel),
            )
        }
    }

    /**
     * Worked examples: an empty map gives AllExpanded; {A:true, B:true} gives AllExpanded;
     * {A:true, B:false} gives Partial; {A:false} gives AllCollapsed. Values that are not exactly
     * true count as collapsed.
     */
    internal fun expandCollapseState(expandedTargets: Map<*, *>): ExpandCollapseState =
        when {
            expandedTargets.isEmpty() -> ExpandCollapseState.AllExpanded
            expandedTargets.values.all { it == true } -> ExpandCollapseState.AllExpanded
            expandedTargets.values.any { it == true } -> ExpandCollapseState.Partial
            else -> ExpandCollapseState.AllCollapsed
        }

    /**
     * Logs the event with no parameters. The same holds for the other logging methods below.
     */
    fun loggingOnScheduleNativeGroupAddOpen() {
        Firebase.analytics.logEvent(
            "tap_native_schedule_group_add",
            null,
        )
    }

    fun loggingOnScheduleNativeGroupDetailOpen() {
        Firebase.analytics.logEvent(
            "tap_native_schedule_group_detail_open",
            null,
        )
    }

    fun loggingOnExpandOrCollapseScheduleNativeGroupAll(expanded: Boolean) {
        // One boolean picks between two fixed event names, so expand and collapse actions are
        // counted separately.
        val eventName = if (expanded) {
            "expand_native_schedule_group_all"
        } else {
            "collapse_native_schedule_group_all"
        }
        Firebase.analytics.logEvent(eventName, null)
    }

    /**
     * The shared data source is supplied when the ViewModel is created, while every other
     * constructor argument comes from Hilt.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            sharedLocalDataSource: ScheduleNativeStateLocalDataSource,
        ): ScheduleGroupViewModel
    }
}
