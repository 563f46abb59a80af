/*
 * Registers the schedule event detail screen as a type-safe navigation destination and provides
 * helpers to open it, read its arguments and leave it. The route object carries the event id, an
 * optional start instant, an optional viewed date and where navigation came from. One type map
 * supplies the custom NavTypes for those fields. It is used both when the destination is
 * registered and when the route is read back from SavedStateHandle, so both sides encode and
 * decode the same way.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.cybozu.garoon.mobile.core.model.download.FileFormat
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.ui.navigation.instantNavType
import com.cybozu.garoon.mobile.core.ui.navigation.localDateNavType
import com.cybozu.garoon.mobile.core.ui.navigation.scheduleEventIdNavType

import java.net.URL

import kotlin.reflect.typeOf
import kotlin.time.Instant

import kotlinx.datetime.LocalDate

/**
 * Keys are exact KTypes, including nullability, so each must match the route property's declared
 * type. A custom-typed property with no matching entry fails when the route is encoded.
 */
private val scheduleEventDetailRouteTypeMap = mapOf(
    typeOf<ScheduleEventId>() to scheduleEventIdNavType,
    typeOf<LocalDate?>() to localDateNavType,
    typeOf<Instant?>() to instantNavType
)

fun NavController.navigateToScheduleEventDetail(
    eventId: ScheduleEventId,
    start: Instant?,
    viewedDate: LocalDate?,
    navigateFrom: ScheduleEventDetailNavigateFrom,
    navOptions: NavOptions? = null
) {
    navigate(ScheduleEventDetailRoute(eventId, start, viewedDate, navigateFrom), navOptions)
}

fun NavGraphBuilder.scheduleEventDetailNavigation(
    onBackClick: () -> Unit,
    onUrlClick: (URL) -> Unit,
    onFilePreview: (URL, FileFormat) -> Unit,
    onFavourUsers: (id: String, eventId: ScheduleEventId, commentId: ScheduleEventCommentId?) -> Unit,
    onAttendOpen: (
        eventId: ScheduleEventId,
        date: LocalDate,
        eventMenuLabel: String?,
        subject: String,
        isRepeating: Boolean
    ) -> Unit,
    onLeaveOpen: (
        eventId: ScheduleEventId,
        date: LocalDate,
        eventMenuLabel: String?,
        subject: String,
        isRepeating: Boolean
    ) -> Unit,
    onFacilitiesOpen: (eventId: ScheduleEventId) -> Unit,
    onAttendeesOpen: (
        eventId: ScheduleEventId,
        openedDate: LocalDate
    ) -> Unit,
    onAttendanceUsersOpen: (
        eventId: ScheduleEventId,
        openedDate: LocalDate
    ) -> Unit,
    onWatchersOpen: (
        eventId: ScheduleEventId
    ) -> Unit,
    onDayScheduleOpen: (targetEventId: ScheduleEventId, openedDate: LocalDate) -> Unit,
    newEventId: () -> ScheduleEventId?
) {
    composable<ScheduleEventDetailRoute>(typeMap = scheduleEventDetailRouteTypeMap) {
        // This name resolves to a screen composable overload that takes callbacks, not to the
        // route's constructor. The route's fields are not passed here; they are read through the
        // SavedStateHandle extension below.
        ScheduleEventDetailRoute(
            onBackClick = onBackClick,
            onUrlClick = onUrlClick,
            onFilePreview = onFilePreview,
            onFavourUsers = onFavourUsers,
            onAttendOpen = onAttendOpen,
            onLeaveOpen = onLeaveOpen,
            onFacilitiesOpen = onFacilitiesOpen,
            onAttendeesOpen = onAttendeesOpen,
            onAttendanceUsersOpen = onAttendanceUsersOpen,
            onWatchersOpen = onWatchersOpen,
            onDayScheduleOpen = onDayScheduleOpen,
            newEventId = newEventId
        )
    }
}

internal val SavedStateHandle.scheduleEventDetailRoute: ScheduleEventDetailRoute
    get() = this.toRoute<ScheduleEventDetailRoute>(typeMap = scheduleEventDetailRouteTypeMap)

fun NavController.popBackStackToBeforeScheduleEventDetail() {
    // With inclusive set, this pops the most recent detail entry together with everything above
    // it. If no such entry is on the back stack, nothing is popped.
    popBackStack<ScheduleEventDetailRoute>(inclusive = true)
}
