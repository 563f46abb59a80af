/*
 * Wires the watchers screen into type-safe Compose navigation. It navigates by building a route
 * that carries a ScheduleEventId, shows that route in a graph entry with no animation, and lets a
 * SavedStateHandle rebuild the route. Registration and reading must use the same type map for the
 * event id to survive encoding.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.watchers

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.ui.navigation.scheduleEventIdNavType
import kotlin.reflect.typeOf

/**
 * ScheduleEventId is not a built-in navigation argument type, so its custom NavType must be mapped
 * here. If this map is left out of either `composable` or `toRoute`, the id cannot be decoded.
 */
private val scheduleEventWatchersRouteTypeMap =
    mapOf(typeOf<ScheduleEventId>() to scheduleEventIdNavType)

fun NavController.navigateToScheduleEventWatchers(eventId: ScheduleEventId) =
    navigate(ScheduleEventWatchersRoute(eventId = eventId))

fun NavGraphBuilder.scheduleEventWatchersNavigation(onClose: () -> Unit) {
    // All four transitions are None, so the screen appears and disappears at once on both push and
    // pop.
    composable<ScheduleEventWatchersRoute>(
        typeMap = scheduleEventWatchersRouteTypeMap,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        ScheduleEventWatchersRoute(onClose = onClose)
    }
}

/**
 * Rebuilds the route, including its eventId, from saved navigation arguments, using the same type
 * map as the graph entry.
 */
fun SavedStateHandle.getScheduleEventWatchersRoute(): ScheduleEventWatchersRoute =
    toRoute(typeMap = scheduleEventWatchersRouteTypeMap)
