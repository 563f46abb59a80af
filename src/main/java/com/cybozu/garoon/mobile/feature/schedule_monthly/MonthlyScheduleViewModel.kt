/*
 * Backs a monthly schedule screen with a paged flow of week data, analytics events and a group-day
 * page URL. Today's date and index are captured once, at construction. Reauthentication calls are
 * forwarded to the injected launcher by delegation.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository
import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import java.net.URL
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlin.time.Clock

class MonthlyScheduleViewModel @Inject constructor(
    private val authStateRepository: AuthStateRepository,
    private val monthlySchedulePagingSourceProvider: Provider<MonthlySchedulePagingSource>,
    reauthenticationLauncher: ReauthenticationLauncher,
) : ViewModel(),
    ReauthenticationLauncher by reauthenticationLauncher {
    val today = Clock.System.now().toLocalDate(TimeZone.currentSystemDefault())
    val todayIndex = MonthlySchedulePagingSource.baseWeekIndex()

    /**
     * Each pagingSourceFactory call gets a new source from the Provider, since a PagingSource
     * cannot be reused after invalidation; cachedIn keeps loaded pages for collectors until
     * viewModelScope ends.
     */
    val weeklyEvents: Flow<PagingData<WeekData>> = Pager(
        PagingConfig(pageSize = 10, initialLoadSize = 10),
        pagingSourceFactory = { monthlySchedulePagingSourceProvider.get() },
    ).flow.cachedIn(viewModelScope)

    fun loggingOnMonthlyScheduleDateOpen() {
        Firebase.analytics.logEvent("tap_monthly_schedule_date", null)
    }

    fun loggingOnMonthlyScheduleClose() {
        Firebase.analytics.logEvent("close_monthly_schedule", null)
    }

    fun createLoginUserGroupDayURL(date: LocalDate): URL {
        // Throws IllegalStateException if the repository has no environment.
        val baseURL = checkNotNull(authStateRepository.environment)
        // The leading slash makes this path replace any path in the base, so only the base's
        // scheme, host and port remain.
        return URL(
            baseURL,
            "/g/schedule/mobile/group_day.csp?bdate=${date}&gid=login",
        )
    }
}
