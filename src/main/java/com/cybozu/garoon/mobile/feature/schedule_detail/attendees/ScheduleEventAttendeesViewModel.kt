/*
 * Exposes a paged list of a schedule event's attendees, keyed by the event id and date from the
 * saved route, plus the attendee total and a pull-to-refresh flag as state flows. The Pager's
 * factory records each new paging source. That lets pullToRefresh and refreshWithError invalidate
 * it, and the source's callbacks clear the refresh flag and publish the count.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendees

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ScheduleEventAttendeesViewModel @Inject constructor(
    private val pagingSourceFactory: ScheduleEventAttendeesPagingSourceFactory,
    reauthenticationLauncher: ReauthenticationLauncher,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    ReauthenticationLauncher by reauthenticationLauncher {
    private val route = savedStateHandle.getScheduleEventAttendeesRoute()
    /**
     * Null until the Pager first builds a source, so invalidate calls before then do nothing.
     */
    private var pagingSource: ScheduleEventAttendeesPagingSource? = null

    /**
     * Stays null until a source reports its total.
     */
    private val _attendeeCount = MutableStateFlow<Int?>(null)
    val attendeeCount: StateFlow<Int?> = _attendeeCount.asStateFlow()

    private val _isPullToRefreshing = MutableStateFlow(false)
    val isPullToRefreshing: StateFlow<Boolean> = _isPullToRefreshing.asStateFlow()

    /**
     * Cached in viewModelScope so later collectors share already loaded pages.
     */
    val attendees: Flow<PagingData<ScheduleEventMember.Attendee>> = Pager(
        config = PagingConfig(pageSize = 20),
        initialKey = null,
    ) {
        // Keep the latest source so refreshes can invalidate it.
        pagingSourceFactory.create(
            route.eventId,
            route.date,
            onLoaded = {
                _isPullToRefreshing.value = false
            },
            onTotalLoaded = { count ->
                _attendeeCount.value = count
            },
        ).also {
            pagingSource = it
        }
    }.flow.cachedIn(viewModelScope)

    fun pullToRefresh() {
        // Set before invalidating; the replacement source's onLoaded callback clears it.
        _isPullToRefreshing.value = true
        pagingSource?.invalidate()
    }

    fun refreshWithError(cause: Throwable) {
        viewModelScope.launch {
            // Invalidation is passed to the delegated launcher as the retry step, and onError does
            // nothing.
            retryWithAuth(
                cause = cause,
                retryBlock = {
                    pagingSource?.invalidate()
                },
                onError = {},
            )
        }
    }
}
