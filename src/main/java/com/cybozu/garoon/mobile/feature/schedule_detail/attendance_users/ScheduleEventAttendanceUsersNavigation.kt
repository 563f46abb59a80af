/*
 * Wires the attendance-users screen into Compose Navigation with a type-safe route that carries an
 * event id and a date. One type map is shared by destination registration and by SavedStateHandle
 * route decoding, so the custom ScheduleEventId and LocalDate arguments are encoded and read back
 * the same way. Navigating pushes a new route built from the event id and date.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.ui.navigation.localDateNavType
import com.cybozu.garoon.mobile.core.ui.navigation.scheduleEventIdNavType

import kotlin.reflect.typeOf

import kotlinx.datetime.LocalDate

/**
 * Gives the route's non-primitive property types their NavTypes; both composable registration and
 * toRoute must use this same map.
 */
private val scheduleEventAttendanceUsersRouteTypeMap = mapOf(
    typeOf<ScheduleEventId>() to scheduleEventIdNavType,
    typeOf<LocalDate>() to localDateNavType,
)

internal fun NavController.navigateToScheduleEventAttendanceUsers(
    eventId: ScheduleEventId,
    date: LocalDate,
) {
    val scheduleEventAttendanceUsersRoute = ScheduleEventAttendanceUsersRoute(eventId, date)
    navigate(scheduleEventAttendanceUsersRoute)
}

internal fun NavGraphBuilder.scheduleEventAttendanceUsersNavigation(
    onClose: () -> Unit,
) {
    // Both transitions are None, so the screen appears and leaves without animation.
    composable<ScheduleEventAttendanceUsersRoute>(
        typeMap = scheduleEventAttendanceUsersRouteTypeMap,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {
        ScheduleEventAttendanceUsersRoute(onClose)
    }
}

internal fun SavedStateHandle.getScheduleEventAttendanceUsersRoute(): ScheduleEventAttendanceUsersRoute =
    toRoute<ScheduleEventAttendanceUsersRoute>(scheduleEventAttendanceUsersRouteTypeMap)
