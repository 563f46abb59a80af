/*
 * Registers the native schedule screen as a type-safe Compose Navigation destination and offers
 * two ways to open it: with no arguments, or with an event id and date. scheduleNativeNavigation
 * forwards its callbacks unchanged to the screen composable, so the caller decides where detail,
 * add and selector actions lead. The same private type map is used both when registering the
 * destination and when decoding it from a SavedStateHandle, so the id and date are encoded and
 * decoded the same way.
 */
package com.cybozu.garoon.mobile.feature.schedule_native

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.ui.navigation.localDateNavType
import com.cybozu.garoon.mobile.core.ui.navigation.scheduleEventIdNavType
import kotlin.reflect.typeOf
import kotlin.time.Instant
import kotlinx.datetime.LocalDate

/**
 * The keys are the nullable types because the route's fields are nullable, and a map keyed on
 * non-null types would not match them.
 */
private val scheduleNativeRouteTypeMap =
    mapOf(
        typeOf<ScheduleEventId?>() to scheduleEventIdNavType,
        typeOf<LocalDate?>() to localDateNavType,
    )

/**
 * Passing null for both fields opens the screen with no target event or date.
 */
fun NavController.navigateToScheduleNative() = navigate(route = ScheduleNativeRoute(eventId = null, date = null))

fun NavController.navigateToScheduleNative(
    eventId: ScheduleEventId,
    date: LocalDate,
) = navigate(
    route =
        ScheduleNativeRoute(
            eventId = eventId,
            date = date,
        ),
)

fun NavGraphBuilder.scheduleNativeNavigation(
    onBackClick: () -> Unit,
    onScheduleEventDetailClick: (
        eventId: ScheduleEventId,
        upDateTime: Instant,
        date: LocalDate?,
    ) -> Unit,
    onScheduleAddClick: (
        visitingTargetOriginalDate: LocalDate,
        selectedUserList: List<Attendee>,
        selectedFacilityList: List<Facility>,
    ) -> Unit,
    onUserSelectorClick: (List<Attendee>) -> Unit,
    selectedAttendees: () -> List<Attendee>?,
    onFacilitySelectorClick: (List<Facility>) -> Unit,
    selectedFacilities: () -> List<Facility>?,
) {
    composable<ScheduleNativeRoute>(typeMap = scheduleNativeRouteTypeMap) {
        ScheduleNativeRoute(
            onBackClick = onBackClick,
            onScheduleEventDetailClick = onScheduleEventDetailClick,
            onScheduleAddClick = onScheduleAddClick,
            onUserSelectorClick = onUserSelectorClick,
            selectedAttendees = selectedAttendees,
            onFacilitySelectorClick = onFacilitySelectorClick,
            selectedFacilities = selectedFacilities,
        )
    }
}

/**
 * This must use the same type map as the composable registration, or the custom id and date fields
 * cannot be decoded.
 */
val SavedStateHandle.scheduleNativeRoute: ScheduleNativeRoute
    get() = toRoute<ScheduleNativeRoute>(typeMap = scheduleNativeRouteTypeMap)
