/*
 * Registers and opens the facility selector screen through Compose Navigation's type-safe routes.
 * A caller builds a FacilitySelectorRoute from facilities, a title resource, group actions, a
 * repeat flag and an optional start and end. Custom NavTypes turn the list and Instant arguments
 * into strings so they can be stored with the back stack. The same type map must be passed when
 * the destination is registered and when the route is read back from a SavedStateHandle, or those
 * arguments cannot be decoded.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

import android.net.Uri
import android.os.Bundle
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupAction
import com.cybozu.garoon.mobile.core.ui.navigation.facilitiesNavType
import com.cybozu.garoon.mobile.core.ui.navigation.instantNavType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf
import kotlin.time.Instant

fun NavController.navigateToFacilitySelector(
    facilities: List<Facility>,
    titleRes: Int,
    actions: List<FacilityGroupAction>,
    repeating: Boolean,
    start: Instant? = null,
    end: Instant? = null,
    navOptions: NavOptions? = null,
) {
    navigate(
        route = FacilitySelectorRoute(
            facilities,
            titleRes,
            actions,
            repeating,
            start,
            end
        ),
        navOptions = navOptions
    )
}

/**
 * Stores the group actions as JSON text; null is not allowed as a value, so a missing entry is
 * read back as an empty list.
 */
val FacilityGroupActionsNavType = object : NavType<List<FacilityGroupAction>>(
    isNullableAllowed = false
) {
    override fun put(bundle: Bundle, key: String, value: List<FacilityGroupAction>) {
        bundle.putString(key, Json.encodeToString(value))
    }

    // A missing or null-encoded value is read as an empty list.
    override fun get(bundle: Bundle, key: String): List<FacilityGroupAction> {
        return (bundle.getString(key))?.let { Json.decodeFromString<List<FacilityGroupAction>?>(it) } ?: emptyList()
    }

    override fun serializeAsValue(value: List<FacilityGroupAction>): String {
        // The JSON is URI-encoded because it becomes part of the route string, where characters
        // such as braces and quotes could break parsing.
        return Uri.encode(Json.encodeToString(value))
    }

    override fun parseValue(value: String): List<FacilityGroupAction> {
        return Json.decodeFromString<List<FacilityGroupAction>>(value)
    }
}

/**
 * Each custom argument type of the route is mapped to its NavType; the Instant? entry covers both
 * start and end.
 */
val facilitySelectorTypeMap = mapOf(
    typeOf<List<Facility>>() to facilitiesNavType,
    typeOf<List<FacilityGroupAction>>() to FacilityGroupActionsNavType,
    typeOf<Instant?>() to instantNavType,
)

fun NavGraphBuilder.facilitySelectorNavigation(
    onPopBackStack: (List<Facility>?) -> Unit = {},
    onFacilityGroupSelectorClick: (FacilityGroupTree?) -> Unit = {},
    selectedFacilityGroupTree: () -> FacilityGroupTree? = { null }
) {
    // All four transitions are None, so the screen opens and closes without animation on both
    // navigate and pop.
    composable<FacilitySelectorRoute>(
        typeMap = facilitySelectorTypeMap,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        FacilitySelectorRoute(
            onPopBackStack = onPopBackStack,
            onFacilityGroupSelectorClick = onFacilityGroupSelectorClick,
            selectedFacilityGroupTree = selectedFacilityGroupTree(),
        )
    }
}

/**
 * Rebuilds the route from saved state using the same type map that was used at registration.
 */
internal fun SavedStateHandle.getRoute(): FacilitySelectorRoute = this.toRoute<FacilitySelectorRoute>(typeMap = facilitySelectorTypeMap)
