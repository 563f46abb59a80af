/*
 * A Glance home-screen widget that shows the signed-in user's schedule for seven days.
 * provideGlance calls the weekly-schedule repository's updateNow, then composes ScheduleContent
 * from three flows: the update time, the cached week and the time zone. ScheduleContent fetches
 * events whenever the update time or zone changes, groups them by day, writes the result to the
 * cache and moves its state from Loading to Success or Error. updateNow lets callers redraw every
 * placed instance of this widget.
 */
package com.cybozu.garoon.mobile.feature.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.glance.GlanceId
import androidx.glance.LocalContext
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.updateAll
import com.cybozu.garoon.mobile.core.designsystem_widget.getFirebaseAnalytics
import com.cybozu.garoon.mobile.core.domain.repository.WidgetWeeklyScheduleRepository
import com.cybozu.garoon.mobile.core.domain.usecase.FetchTimeZoneUseCase
import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.auth.AuthRecoverableError
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate
import com.cybozu.garoon.mobile.core.model.today_schedule_widget.WidgetDailySchedule
import com.cybozu.garoon.mobile.core.model.today_schedule_widget.WidgetWeeklySchedule
import com.google.firebase.analytics.ParametersBuilder
import java.util.concurrent.CancellationException
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant
import kotlinx.coroutines.flow.catch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

class ScheduleWidget : GlanceAppWidget() {

    @Suppress("CyclomaticComplexMethod")
    @Composable
    internal fun ScheduleContent(
        timeZone: TimeZone?,
        updateTime: Instant,
        cachedUiState: WeeklyScheduleUiState.Success?,
    ) {
        val context = LocalContext.current
        // State starts at Loading and is kept across recompositions by remember; only the effect
        // below changes it.
        val state: MutableState<WeeklyScheduleUiState> = remember { mutableStateOf(WeeklyScheduleUiState.Loading) }
        val applicationContext = LocalContext.current.applicationContext
        // Keyed on updateTime and timeZone, so a new value of either cancels a running fetch and
        // starts a new one.
        LaunchedEffect(updateTime, timeZone) {
            // The zone flow starts as null, so no fetch happens until a zone arrives, and the
            // Loading view stays in the meantime.
            timeZone ?: return@LaunchedEffect
            state.value = WeeklyScheduleUiState.Loading
            applicationContext.getFirebaseAnalytics().logEvent(
                "update_today_schedule_widget",
                null,
            )
            try {
                val user = applicationContext.getAuthContextRepository().getLoginUser()
                // The window runs from one day before updateTime to seven days after it, and is
                // capped at 1000 events.
                val events = applicationContext.getScheduleEventsRepository().fetch(
                    target = Attendee.User(user.userId, user.name, null, null),
                    timeZone = timeZone,
                    rangeStart = updateTime.minus(1.days),
                    rangeEnd = updateTime.plus(7.days),
                    limit = 1000,
                )
                // These are seven consecutive local dates starting at updateTime's date in the
                // zone; for example, a Monday yields Monday through Sunday.
                val days = updateTime.toLocalDate(timeZone).let { start -> (0..6).map { start.plus(it, DateTimeUnit.DAY) } }
                // Each date is paired with a WidgetDailySchedule built from the whole event list
                // together with that date.
                val scheduleMap =
                    days.associateWith { WidgetDailySchedule(scheduleEvents = events, it, timeZone, updateTime) }
                val dataToCache = WidgetWeeklySchedule(dailySchedules = scheduleMap, updateTime = updateTime)
                // The cache is written before the state changes, so a later failed fetch can fall
                // back to this week.
                updateCache(context, dataToCache)
                state.value = WeeklyScheduleUiState.Success(dataToCache)
            } catch (e: CancellationException) {
                throw e
            } catch (
                @Suppress("TooGenericExceptionCaught")
                e: Exception,
            ) {
                // API errors report their type's code, and other exceptions report their class
                // name; for example, an IOException gives "IOException".
                val errorCode = if (e is GaroonApiError) {
                    e.type.code
                } else {
                    e::class.simpleName ?: "UnknownException"
                }
                val bundle = ParametersBuilder().apply {
                    param("value", errorCode)
                }.bundle
                applicationContext.getFirebaseAnalytics().logEvent("update_error_today_schedule_widget", bundle)

                // An expired session always shows the error, even when a cache exists. Other
                // failures keep showing the cached week if one has been collected.
                state.value = when (e) {
                    is AuthRecoverableError.SessionExpired -> {
                        WeeklyScheduleUiState.Error(errorCode)
                    }

                    else -> {
                        cachedUiState ?: WeeklyScheduleUiState.Error(errorCode)
                    }
                }
            }
        }
        // Views use the system zone while the fetched zone is still null.
        val zone = timeZone ?: TimeZone.currentSystemDefault()
        when (val uiState = state.value) {
            is WeeklyScheduleUiState.Loading -> WidgetLoading(updateTime, timeZone = zone)

            is WeeklyScheduleUiState.Success -> {
                val widgetWeeklySchedule = uiState.widgetWeeklySchedule
                WeeklySchedule(widgetWeeklySchedule = widgetWeeklySchedule, timeZone = zone)
            }

            is WeeklyScheduleUiState.Error -> {
                WidgetError(
                    updateTime = updateTime,
                    timeZone = zone,
                    errorCode = uiState.errorCode,
                )
            }
        }
    }

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        val repository = context.getWidgetWeeklyScheduleRepository()
        val fetchTimeZoneUseCase = context.getFetchTimeZoneUseCase()
        repository.updateNow()
        provideContent {
            // The update time starts as the current instant, and the cache and zone start as null
            // until their flows emit.
            val updateTime by repository.updateTime()
                .collectAsState(Clock.System.now())
            val cached by repository
                .cached()
                .collectAsState(null)
            // If fetching the zone fails, the system default zone is emitted instead, so the
            // widget can still load.
            val zone by fetchTimeZoneUseCase().catch { emit(TimeZone.currentSystemDefault()) }
                .collectAsState(null)
            ScheduleContent(
                timeZone = zone,
                updateTime = updateTime,
                cachedUiState = cached?.let { uiModel -> WeeklyScheduleUiState.Success(uiModel) },
            )
        }
    }

    suspend fun updateNow(context: Context) {
        context.getWidgetWeeklyScheduleRepository().updateNow()
        // updateAll, called on a new instance, redraws every placed widget of this class, which
        // runs provideGlance again.
        ScheduleWidget().updateAll(context)
    }

    /**
     * ScheduleContent calls this after each successful fetch, and the stored week feeds the cached
     * flow that provideGlance collects.
     */
    internal suspend fun updateCache(context: Context, data: WidgetWeeklySchedule) {
        context.getWidgetWeeklyScheduleRepository().updateCache(data)
    }
}
