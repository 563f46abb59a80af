/*
 * Connects the attendees screen to type-safe navigation: one function pushes a
 * ScheduleEventAttendeesRoute carrying the event id and date, another registers that destination,
 * and a third rebuilds the route from a SavedStateHandle. All three use one shared type map, so
 * arguments are written and read the same way.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendees

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.ui.navigation.localDateNavType
import com.cybozu.garoon.mobile.core.ui.navigation.scheduleEventIdNavType

import java.io.Serializable

import kotlin.reflect.KType
import kotlin.reflect.typeOf

import kotlinx.datetime.LocalDate

/**
 * The route's ScheduleEventId and LocalDate fields need these NavTypes to be stored as arguments
 * and restored.
 */
private val scheduleEventAttendeesRouteTypeMap: Map<KType, NavType<out Serializable?>> =
    mapOf(
        typeOf<ScheduleEventId>() to scheduleEventIdNavType,
        typeOf<LocalDate>() to localDateNavType,
    )

fun NavController.navigateToScheduleEventAttendees(
    eventId: ScheduleEventId,
    date: LocalDate,
) {
    navigate(route = ScheduleEventAttendeesRoute(eventId = eventId, date = date))
}

fun NavGraphBuilder.scheduleEventAttendeesNavigation(onClose: () -> Unit) {
    // All four transitions are None, so the screen appears and leaves without animation, going
    // forward and on back.
    composable<ScheduleEventAttendeesRoute>(
        typeMap = scheduleEventAttendeesRouteTypeMap,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        ScheduleEventAttendeesRoute(onClose = onClose)
    }
}

fun SavedStateHandle.getScheduleEventAttendeesRoute() = toRoute<ScheduleEventAttendeesRoute>(scheduleEventAttendeesRouteTypeMap)
