/*
 * Pages through the watchers of one schedule event, taking the event id from the navigation route
 * saved in SavedStateHandle, and exposes the watcher total and a pull-to-refresh flag as state
 * flows. Each time the Pager needs a new generation it builds a paging source through the factory
 * and keeps it in pagingSource. Refresh and error retry reload the list by invalidating that
 * source. The source's callbacks write back the total count and clear the refresh flag.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.watchers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
internal class ScheduleEventWatchersViewModel @Inject constructor(
    private val pagingSourceFactory: ScheduleEventWatchersPagingSourceFactory,
    reauthenticationLauncher: ReauthenticationLauncher,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {

    private val route: ScheduleEventWatchersRoute =
        savedStateHandle.getScheduleEventWatchersRoute()

    /**
     * Stays null until a paging source reports the total through onTotalLoaded, so the UI can tell
     * "not yet known" apart from zero.
     */
    private val _watcherCount: MutableStateFlow<Int?> = MutableStateFlow(null)
    val watcherCount: StateFlow<Int?> = _watcherCount.asStateFlow()

    private val _isPullToRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isPullToRefreshing: StateFlow<Boolean> = _isPullToRefreshing.asStateFlow()

    /**
     * Only the most recent source is kept. It is null until the watchers flow is first collected,
     * so a refresh before then does nothing.
     */
    private var pagingSource: ScheduleEventWatchersPagingSource? = null

    /**
     * cachedIn keeps the loaded pages in viewModelScope, so a recollected flow reuses them instead
     * of reloading.
     */
    val watchers: Flow<PagingData<ScheduleEventMember>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            pagingSourceFactory.create(
                eventId = route.eventId,
                onLoaded = { _isPullToRefreshing.value = false },
                onTotalLoaded = { count ->
                    _watcherCount.value = count
                },
            ).also {
                // Keeping this reference is what lets pullToRefresh and refreshWithError
                // invalidate the current generation.
                pagingSource = it
            }
        },
    ).flow.cachedIn(viewModelScope)

    fun pullToRefresh() {
        // Set before invalidating so the reload's onLoaded resets it afterwards.
        _isPullToRefreshing.value = true
        pagingSource?.invalidate()
    }

    /**
     * retryWithAuth comes from the delegated ReauthenticationLauncher. Here the retry block
     * reloads by invalidating the current source, and the empty onError leaves failures unhandled
     * at this level.
     */
    fun refreshWithError(cause: Throwable) {
        viewModelScope.launch {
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
