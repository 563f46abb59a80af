/*
 * Holds the paged schedule list. Its Pager builds a new paging source from the shared date state
 * on each invalidation and keeps the latest one, so refresh can invalidate it. The stream is
 * cached in viewModelScope. Each loaded page updates the shared-events restriction flag. The index
 * helpers return day offsets from limitStartDate for scrolling.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.cybozu.garoon.mobile.core.model.schedule.DailyEvents
import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeDateDelegate
import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeStateLocalDataSource
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus

/**
 * timeZone, today, date, limitStartDate and limitEndDate come by delegation from the data source
 * passed through Factory.
 */
class ScheduleListViewModel @AssistedInject constructor(
    private val scheduleListPagingSourceFactory: ScheduleListPagingSourceFactory,
    @Assisted sharedLocalDataSource: ScheduleNativeStateLocalDataSource,
) : ViewModel(), ScheduleNativeDateDelegate by sharedLocalDataSource {

    /**
     * Written by the paging source callback after each successful page; false until the first.
     */
    private val _isSharedEventsRestricted = MutableStateFlow(false)
    val isSharedEventsRestricted: StateFlow<Boolean> = _isSharedEventsRestricted.asStateFlow()

    /**
     * Holds only the newest source; null until the Pager first calls its factory.
     */
    private var scheduleListPagingSource: ScheduleListPagingSource? = null

    /**
     * With jumpThreshold 100, a scroll more than 100 items past the loaded data triggers a jump
     * reload keyed by getRefreshKey; cachedIn keeps loaded pages for the ViewModel's lifetime.
     */
    val schedules: Flow<PagingData<DailyEvents>> = Pager(
        config = PagingConfig(
            pageSize = 30,
            initialLoadSize = 30,
            jumpThreshold = 100,
        ),
        pagingSourceFactory = {
            scheduleListPagingSourceFactory.create(
                timeZone = this.timeZone,
                // todayの一週間前に初期化
                baseDate = this.today.minus(7, DateTimeUnit.DAY),
                limitStartDate = this.limitStartDate,
                limitEndDate = this.limitEndDate,
                onSharedEventsRestrict = { _isSharedEventsRestricted.value = it },
            ).also { scheduleListPagingSource = it }
        },
    ).flow.cachedIn(viewModelScope)

    /**
     * Invalidation makes the Pager discard this source and call the factory again; before the
     * first load it does nothing.
     */
    fun refresh() {
        scheduleListPagingSource?.invalidate()
    }

    /**
     * Based on the shared selected date, e.g. 10 days after limitStartDate gives 10, and an
     * earlier date gives a negative value.
     */
    fun getInitialVisibleIndex(): Int {
        // リストの基準値は limitStartDate なのでその日からの日数差
        return limitStartDate.daysUntil(date.value)
    }

    /**
     * scrollToToday takes this offset and doubles it into a list position.
     */
    fun getTodayIndex(): Int {
        // リストの基準値は limitStartDate なのでその日からの日数差
        return limitStartDate.daysUntil(today)
    }

    /**
     * Logs the tap event with no parameters.
     */
    fun loggingOnScheduleNativeAddOpen() {
        Firebase.analytics.logEvent("tap_native_schedule_add", null)
    }

    fun loggingOnScheduleNativeDetailOpen() {
        Firebase.analytics.logEvent("tap_native_schedule_detail_open", null)
    }

    /**
     * The caller supplies the shared data source that holds the date state this ViewModel reads.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            sharedLocalDataSource: ScheduleNativeStateLocalDataSource,
        ): ScheduleListViewModel
    }
}
