/*
 * Registers the leave-event destination in the navigation graph and gives typed ways to open it
 * and read its arguments back. Navigation encodes the route's fields as arguments. Event ids and
 * dates are not built-in argument types, so registration and decoding share one type map. The
 * destination shows the leave screen and forwards its close and result callbacks unchanged.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.leave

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

import kotlinx.datetime.LocalDate

import kotlin.reflect.typeOf

fun NavController.navigateToScheduleEventLeave(
    eventId: ScheduleEventId,
    date: LocalDate,
    eventMenuLabel: String?,
    subject: String,
    isRepeating: Boolean,
) {
    // All five values become the route's arguments; eventMenuLabel may be null.
    navigate(
        ScheduleEventLeaveRoute(
            eventId = eventId,
            date = date,
            eventMenuLabel = eventMenuLabel,
            subject = subject,
            isRepeating = isRepeating,
        )
    )
}

fun NavGraphBuilder.scheduleEventLeaveNavigation(
    onClose: () -> Unit,
    onLeftVisible: (eventId: ScheduleEventId) -> Unit,
    onLeftNotVisible: () -> Unit,
) {
    // No enter or exit animation is set, so the screen switches in and out at once.
    composable<ScheduleEventLeaveRoute>(
        typeMap = scheduleEventLeaveRouteTypeMap,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {
        ScheduleEventLeaveRoute(
            onClose = onClose,
            onLeftVisible = onLeftVisible,
            onLeftNotVisible = onLeftNotVisible,
        )
    }
}

/**
 * Decodes with the same type map as the destination, so an encoded event id or date reads back as
 * its own type.
 */
fun SavedStateHandle.getScheduleEventLeaveRoute(): ScheduleEventLeaveRoute {
    return toRoute<ScheduleEventLeaveRoute>(
        typeMap = scheduleEventLeaveRouteTypeMap,
    )
}

/**
 * Maps each custom field type of the route to its argument type; a new custom-typed route field
 * would need an entry here.
 */
private val scheduleEventLeaveRouteTypeMap = mapOf(
    typeOf<ScheduleEventId>() to scheduleEventIdNavType,
    typeOf<LocalDate>() to localDateNavType,
)
