/*
 * Registers the schedule registry screen as a type-safe Compose navigation destination and lets
 * callers open it with a date plus initial attendees and facilities. The route is encoded when the
 * screen is opened and decoded again from a SavedStateHandle. Both the destination registration
 * and SavedStateHandle.getRoute pass scheduleRegistryRouteTypeMap, so the route's custom-typed
 * fields go through the same NavTypes each way. The graph builder hands every callback and
 * selection supplier to ScheduleRegistry unchanged.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemInput
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.ui.navigation.attendeesNavType
import com.cybozu.garoon.mobile.core.ui.navigation.facilitiesNavType
import com.cybozu.garoon.mobile.core.ui.navigation.localDateNavType
import com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition.RepeatCondition
import kotlin.reflect.typeOf
import kotlin.time.Instant
import kotlinx.datetime.LocalDate

/**
 * Pairs the route's non-built-in field types with their NavTypes, because navigation cannot encode
 * or decode LocalDate or these lists without an entry. A new field of another custom type in
 * ScheduleRegistryRoute needs its own entry here.
 */
private val scheduleRegistryRouteTypeMap = mapOf(
    typeOf<LocalDate>() to localDateNavType,
    typeOf<List<Attendee>>() to attendeesNavType,
    typeOf<List<Facility>>() to facilitiesNavType,
)

/**
 * The route is passed with no NavOptions, so each call pushes a new entry onto the back stack.
 */
fun NavController.navigateToScheduleRegistry(
    date: LocalDate,
    attendees: List<Attendee>,
    facilities: List<Facility>,
) = navigate(ScheduleRegistryRoute(date, attendees, facilities))

fun NavGraphBuilder.scheduleRegistryNavigation(
    onFinish: () -> Unit,
    onScheduleRegistered: (ScheduleEventId) -> Unit,
    onUserSelectorClick: (List<Attendee>) -> Unit,
    selectedAttendees: () -> List<Attendee>?,
    onSharedWithSelectorClick: (List<ScheduleMember>) -> Unit,
    selectedSharedWith: () -> List<ScheduleMember>?,
    onFacilitySelectorClick: (List<Facility>, Boolean, Instant?, Instant?) -> Unit,
    selectedFacilities: () -> List<Facility>?,
    onFacilityReservationItemsClick: (List<FacilityReservationItemInput>) -> Unit,
    selectedFacilityReservationItemInputs: () -> List<FacilityReservationItemInput>?,
    onRepeatConditionSelectorClick: (RepeatCondition, LocalDate) -> Unit,
    selectedRepeatCondition: () -> RepeatCondition?,
) {
    // All four transitions are None, so the screen appears and leaves without animation, both when
    // pushed and when popped back to.
    composable<ScheduleRegistryRoute>(
        typeMap = scheduleRegistryRouteTypeMap,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        ScheduleRegistry(
            onFinish = onFinish,
            onScheduleRegistered = onScheduleRegistered,
            onUserSelectorClick = onUserSelectorClick,
            selectedAttendees = selectedAttendees,
            onSharedWithSelectorClick = onSharedWithSelectorClick,
            selectedSharedWith = selectedSharedWith,
            onFacilitySelectorClick = onFacilitySelectorClick,
            selectedFacilities = selectedFacilities,
            onFacilityReservationItemsClick = onFacilityReservationItemsClick,
            selectedFacilityReservationItemInputs = selectedFacilityReservationItemInputs,
            onRepeatConditionSelectorClick = onRepeatConditionSelectorClick,
            selectedRepeatCondition = selectedRepeatCondition,
        )
    }
}

/**
 * Uses the same type map as the destination; decoding without it would fail on the LocalDate and
 * list fields.
 */
fun SavedStateHandle.getRoute(): ScheduleRegistryRoute =
    toRoute<ScheduleRegistryRoute>(typeMap = scheduleRegistryRouteTypeMap)

/**
 * Each of these getters decodes the whole route again on every call and returns one field of it.
 */
internal fun SavedStateHandle.getDate(): LocalDate = getRoute().date

internal fun SavedStateHandle.getInitialAttendees(): List<Attendee> = getRoute().attendees

internal fun SavedStateHandle.getInitialFacilities(): List<Facility> = getRoute().facilities

/**
 * Passing true makes the pop inclusive, so the registry screen itself leaves the back stack along
 * with everything above it.
 */
fun NavOptions.Builder.setPopUpToBeforeScheduleRegistry() = setPopUpTo<ScheduleRegistryRoute>(true)
