/*
 * Wires the facilities destination into type-safe Navigation Compose routes. Callers navigate with
 * an event id, and the graph shows the screen without transitions. A SavedStateHandle rebuilds the
 * route with the same type map.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.facilities

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.ui.navigation.scheduleEventIdNavType

import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Keyed by the non-null ScheduleEventId type, so both the registration and toRoute must use this
 * same map to encode and decode the id.
 */
private val scheduleEventFacilitiesRouteTypeMap: Map<KType, NavType<ScheduleEventId?>> = mapOf(typeOf<ScheduleEventId>() to scheduleEventIdNavType)

fun NavController.navigateToScheduleEventFacilities(eventId: ScheduleEventId) {
    return this.navigate(ScheduleEventFacilitiesRoute(eventId))
}

fun NavGraphBuilder.scheduleEventFacilitiesNavigation(onClose: () -> Unit) {
    // EnterTransition.None and ExitTransition.None make the screen appear and leave without
    // animation.
    composable<ScheduleEventFacilitiesRoute>(
        typeMap = scheduleEventFacilitiesRouteTypeMap,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None }
    ) {
        ScheduleEventFacilitiesRoute(onClose)
    }
}

/**
 * Reuses the registration type map so the eventId argument decodes through scheduleEventIdNavType,
 * the same way it was encoded.
 */
fun SavedStateHandle.getScheduleEventFacilitiesRoute(): ScheduleEventFacilitiesRoute {
    return this.toRoute<ScheduleEventFacilitiesRoute>(scheduleEventFacilitiesRouteTypeMap)
}
