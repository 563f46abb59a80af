/*
 * Exposes one schedule event's facilities as a paged list, plus a facility total and a
 * pull-to-refresh flag for the UI. The Pager builds a new paging source through the injected
 * factory each time the previous one is invalidated. Each source gets two callbacks: one clears
 * the refresh flag and one publishes the count. The newest source is remembered so that
 * pullToRefresh and refreshWithError can invalidate it, which makes the Pager build a fresh one.
 * Re-authentication comes from the delegated launcher.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.facilities

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.cachedIn
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventFacility
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class ScheduleEventFacilitiesViewModel @Inject constructor(
    private val pagingSourceFactory: ScheduleEventFacilitiesPagingSourceFactory,
    reauthenticationLauncher: ReauthenticationLauncher,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {

    /**
     * The route's eventId is passed to every paging source the factory creates.
     */
    private val route = savedStateHandle.getScheduleEventFacilitiesRoute()

    /**
     * Stays null until a paging source reports a count through its callback.
     */
    private val _facilityCount = MutableStateFlow<Int?>(null)
    val facilityCount: StateFlow<Int?> = _facilityCount.asStateFlow()

    private val _isPullToRefreshing = MutableStateFlow(false)
    val isPullToRefreshing: StateFlow<Boolean> = _isPullToRefreshing.asStateFlow()

    // Most recently created paging source, kept so that refreshes can invalidate it.
    private var pagingSource: ScheduleEventFacilitiesPagingSource? = null

    /**
     * cachedIn keeps loaded pages in viewModelScope, so the list survives new collectors such as
     * configuration changes instead of reloading.
     */
    val facilities: Flow<PagingData<ScheduleEventFacility>> = Pager(
        config = PagingConfig(
            pageSize = PAGE_SIZE,
        ),
        pagingSourceFactory = {
            pagingSourceFactory.create(
                route.eventId,
                { _isPullToRefreshing.value = false },
                { _facilityCount.value = it },
            ).also { pagingSource = it }
        },
    ).flow.cachedIn(viewModelScope)

    fun pullToRefresh() {
        // The flag is set before invalidating; only the callback given to the factory sets it back
        // to false.
        _isPullToRefreshing.value = true
        pagingSource?.invalidate()
    }

    fun refreshWithError(cause: Throwable) {
        viewModelScope.launch {
            // The retry invalidates the current source, so the Pager reloads through a new one;
            // failures in onError are ignored.
            retryWithAuth(
                cause = cause,
                retryBlock = { pagingSource?.invalidate() },
                onError = { /* no-op */ },
            )
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
