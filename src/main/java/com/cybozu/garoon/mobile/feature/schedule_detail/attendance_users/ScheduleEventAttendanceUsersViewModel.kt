/*
 * Backs a screen that lists a schedule event's attendees filtered by attendance status, along with
 * the event's attendance counts. The selected status drives two things: a paged user list, which
 * flatMapLatest rebuilds on each change, and a counts fetch, which the init collector launches on
 * each emission. Pull-to-refresh fetches the counts again and invalidates the most recent paging
 * source, whose onLoaded callback clears the refreshing flag. Auth failures go through the
 * delegated ReauthenticationLauncher helpers.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.cybozu.garoon.mobile.core.domain.usecase.FetchScheduleEventAttendanceCountsUseCase
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendanceCounts
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest

@HiltViewModel
class ScheduleEventAttendanceUsersViewModel @Inject constructor(
    private val pagingSourceFactory: ScheduleEventAttendanceUsersPagingSourceFactory,
    private val fetchScheduleEventAttendanceCountsUseCase: FetchScheduleEventAttendanceCountsUseCase,
    reauthenticationLauncher: ReauthenticationLauncher,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    ReauthenticationLauncher by reauthenticationLauncher {
    /**
     * Read once from saved state; its eventId and date feed every paging source and every counts
     * fetch.
     */
    private val route = savedStateHandle.getScheduleEventAttendanceUsersRoute()

    private val _selectedStatus = MutableStateFlow(AttendanceStatus.ACCEPTED)
    val selectedStatus: StateFlow<AttendanceStatus> = _selectedStatus.asStateFlow()

    /**
     * Stays null until the first counts fetch delivers data.
     */
    private val _counts = MutableStateFlow<ScheduleEventAttendanceCounts?>(null)
    val counts: StateFlow<ScheduleEventAttendanceCounts?> = _counts.asStateFlow()

    private val _isPullToRefreshing = MutableStateFlow(false)
    val isPullToRefreshing: StateFlow<Boolean> = _isPullToRefreshing.asStateFlow()

    /**
     * Kept so each new counts fetch can cancel the previous one, stopping a slower earlier
     * response from overwriting newer counts.
     */
    private var countsJob: Job? = null

    // Latest paging source, kept so that refreshes can invalidate it.
    private var pagingSource: ScheduleEventAttendanceUsersPagingSource? = null

    /**
     * On a status change, flatMapLatest drops the old Pager and builds a new one with pages of 20.
     * cachedIn keeps loaded pages for re-collection within viewModelScope.
     */
    val users: Flow<PagingData<ScheduleEventMember.User>> = _selectedStatus
        .flatMapLatest { status ->
            Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = {
                    pagingSourceFactory.create(
                        eventId = route.eventId,
                        date = route.date,
                        status = status,
                        onLoaded = {
                            _isPullToRefreshing.value = false
                        },
                    ).also {
                        // Each invalidation makes the Pager call this factory again, so the stored
                        // reference always points to the source now in use.
                        pagingSource = it
                    }
                },
            ).flow
        }.cachedIn(viewModelScope)

    init {
        viewModelScope.launch {
            // StateFlow emits its current value on collection, so counts load at startup for
            // ACCEPTED. After that they load on each distinct status change, because setting an
            // equal status emits nothing.
            _selectedStatus.collect {
                fetchCounts()
            }
        }
    }

    fun selectStatus(status: AttendanceStatus) {
        _selectedStatus.value = status
    }

    fun pullToRefresh() {
        // Only the paging source's onLoaded callback sets this back to false; the
        // counts fetch does not.
        _isPullToRefreshing.value = true
        fetchCounts()
        pagingSource?.invalidate()
    }

    /**
     * The retry invalidates the current paging source, which reloads the list for the selected
     * status; errors are dropped.
     */
    fun refreshWithError(cause: Throwable) {
        viewModelScope.launch {
            retryWithAuth(
                cause = cause,
                retryBlock = { pagingSource?.invalidate() },
                onError = {},
            )
        }
    }

    /**
     * Uses only the route's eventId and date, so the result does not depend on the selected
     * status.
     */
    private fun fetchCounts() {
        countsJob?.cancel()
        countsJob = viewModelScope.launch {
            authRecoveryCall(
                block = {
                    fetchScheduleEventAttendanceCountsUseCase.invoke(
                        eventId = route.eventId,
                        date = route.date,
                    )
                },
                onError = {},
                collector = { data ->
                    _counts.value = data
                },
            )
        }
    }
}
