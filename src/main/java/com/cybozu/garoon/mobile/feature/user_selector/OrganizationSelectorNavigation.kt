/*
 * Registers and opens the organization selector destination with a type-safe route. A custom
 * NavType lets a nullable SelectedOrganizationOrRole travel as JSON. The same type map is passed
 * to composable and to toRoute, so the route argument is written and read back the same way. The
 * navigate call builds the route from the selection and the role flag. The destination shows with
 * all transitions disabled and reports its result through onPopBackStack.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

/**
 * Passing true marks the type as nullable. In bundles the value is stored as plain JSON or a null
 * string. In route strings it is URI-encoded JSON, and null is written as an empty string.
 */
private val SelectedOrganizationOrRoleNavType = object : NavType<SelectedOrganizationOrRole?>(true) {
    override fun put(bundle: Bundle, key: String, value: SelectedOrganizationOrRole?) {
        val string = value?.let {
            Json.encodeToString(SelectedOrganizationOrRole.serializer(), it)
        }
        bundle.putString(key, string)
    }

    override fun get(bundle: Bundle, key: String): SelectedOrganizationOrRole? {
        return bundle.getString(key)?.let { string ->
            Json.decodeFromString(SelectedOrganizationOrRole.serializer().nullable, string)
        }
    }

    override fun serializeAsValue(value: SelectedOrganizationOrRole?): String {
        return value?.let { Uri.encode(Json.encodeToString(SelectedOrganizationOrRole.serializer(), it)) } ?: ""
    }

    // An empty value maps back to null, matching serializeAsValue.
    override fun parseValue(value: String): SelectedOrganizationOrRole? {
        if (value.isEmpty()) return null

        return Json.decodeFromString(SelectedOrganizationOrRole.serializer().nullable, value)
    }
}

/**
 * The map is keyed by the nullable type, so it applies to route properties declared as
 * SelectedOrganizationOrRole?.
 */
private val organizationSelectorRouteTypeMap = mapOf(
    typeOf<SelectedOrganizationOrRole?>() to SelectedOrganizationOrRoleNavType,
)

fun NavController.navigateToOrganizationSelector(
    selected: SelectedOrganizationOrRole? = null,
    canSelectRole: Boolean = false,
    navOptions: NavOptions? = null,
) = navigate(OrganizationSelectorRoute(selected, canSelectRole), navOptions)

fun NavGraphBuilder.organizationSelectorNavigation(
    onPopBackStack: (SelectedOrganizationOrRole?) -> Unit = {},
) = composable<OrganizationSelectorRoute>(
    typeMap = organizationSelectorRouteTypeMap,
    // disable default animation
    enterTransition = { EnterTransition.None },
    exitTransition = { ExitTransition.None },
    popEnterTransition = { EnterTransition.None },
    popExitTransition = { ExitTransition.None },
) {
    OrganizationSelectorRoute(onPopBackStack = onPopBackStack)
}

/**
 * This reads the route arguments back from saved state. It needs the same type map, because
 * otherwise the selection argument has no NavType to decode it.
 */
fun SavedStateHandle.getOrganizationSelectorRoute(): OrganizationSelectorRoute {
    return toRoute<OrganizationSelectorRoute>(typeMap = organizationSelectorRouteTypeMap)
}
