/*
 * Adds the facility group selector to Compose navigation with an optional FacilityGroupTree as its
 * route argument. The navigate extension builds the route, the graph builder registers the
 * destination with no animations and forwards the pop callback, and FacilityGroupTreeNavType turns
 * the tree into JSON and back for both the route string and the Bundle.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

import android.net.Uri
import android.os.Bundle
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json

fun NavController.navigateToFacilityGroupSelector(
    selectedFacilityGroup: FacilityGroupTree? = null,
    navOptions: NavOptions? = null,
) = navigate(FacilityGroupSelectorRoute(selectedFacilityGroup), navOptions)

fun NavGraphBuilder.facilityGroupSelectorNavigation(onPopBackStack: (FacilityGroupTree?) -> Unit = {}) {
    // Without this typeMap entry, the navigation library cannot encode the nullable
    // FacilityGroupTree property of the route.
    composable<FacilityGroupSelectorRoute>(
        typeMap = mapOf(typeOf<FacilityGroupTree?>() to FacilityGroupTreeNavType),
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        FacilityGroupSelectorRoute(onPopBackStack = onPopBackStack)
    }
}

val FacilityGroupTreeNavType = object : NavType<FacilityGroupTree?>(true) {
    // Null becomes an empty string, which parseValue reads back as null, and the JSON is
    // URI-encoded because it is placed in the route.
    override fun serializeAsValue(value: FacilityGroupTree?): String = value
        ?.let { Uri.encode(Json.Default.encodeToString(it)) }
        .orEmpty()

    override fun put(bundle: Bundle, key: String, value: FacilityGroupTree?) {
        bundle.putString(key, value?.let { Json.Default.encodeToString(it) })
    }

    override fun parseValue(value: String): FacilityGroupTree? = if (value.isEmpty()) {
        null
    } else {
        Json.Default.decodeFromString<FacilityGroupTree?>(value)
    }

    override fun get(bundle: Bundle, key: String): FacilityGroupTree? = bundle
        .getString(key)
        ?.let(Json.Default::decodeFromString)
}
