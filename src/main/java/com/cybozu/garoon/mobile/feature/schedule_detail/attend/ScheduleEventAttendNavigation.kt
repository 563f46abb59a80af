/*
 * Defines how the attend screen is reached and registered in the navigation graph. Callers
 * navigate with an event id, date, optional menu label, subject and repeat flag, and the
 * destination shows the attend composable without any transition animation. One type map teaches
 * Navigation to encode ScheduleEventId and LocalDate for both registering and decoding the route.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attend

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.toRoute
import androidx.navigation.compose.composable

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.ui.navigation.localDateNavType
import com.cybozu.garoon.mobile.core.ui.navigation.scheduleEventIdNavType

import kotlinx.datetime.LocalDate

import kotlin.reflect.typeOf

/**
 * Each custom-typed route property needs an entry here, or Navigation cannot encode or decode that
 * argument.
 */
private val scheduleEventAttendRouteTypeMap = mapOf(
    typeOf<ScheduleEventId>() to scheduleEventIdNavType,
    typeOf<LocalDate>() to localDateNavType,
)

fun NavController.navigateToScheduleEventAttend(
    eventId: ScheduleEventId,
    date: LocalDate,
    eventMenuLabel: String?,
    subject: String,
    isRepeating: Boolean,
) {
    navigate(
        ScheduleEventAttendRoute(
            eventId = eventId,
            date = date,
            eventMenuLabel = eventMenuLabel,
            subject = subject,
            isRepeating = isRepeating,
        ),
    )
}

fun NavGraphBuilder.scheduleEventAttendNavigation(
    onClose: () -> Unit,
    onAttended: (ScheduleEventId) -> Unit,
) {
    composable<ScheduleEventAttendRoute>(
        typeMap = scheduleEventAttendRouteTypeMap,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        ScheduleEventAttendRoute(
            onClose = onClose,
            onAttended = onAttended,
        )
    }
}

/**
 * Uses the same type map as registration, so the arguments decode the way they were encoded.
 */
fun SavedStateHandle.getScheduleEventAttendRoute(): ScheduleEventAttendRoute {
    return toRoute<ScheduleEventAttendRoute>(scheduleEventAttendRouteTypeMap)
}
