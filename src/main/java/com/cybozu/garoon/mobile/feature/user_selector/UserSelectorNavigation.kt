/*
 * Registers and opens the user selector screen through serializable type-safe routes. Navigating
 * encodes the members, title and purpose, and the destination decodes them and reports results
 * tagged with that purpose. Decoding from a back stack entry or from a SavedStateHandle must use
 * the same type map.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import androidx.annotation.StringRes
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.ui.navigation.scheduleMembersNavType
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * A list of ScheduleMember is not a built-in navigation argument type, so this map supplies its
 * NavType, and every encode and decode of the route must pass it.
 */
val userSelectorRouteTypeMap: Map<KType, NavType<List<ScheduleMember>>> =
    mapOf(typeOf<List<ScheduleMember>>() to scheduleMembersNavType)

fun NavController.navigateToUserSelector(
    members: List<ScheduleMember>,
    @StringRes titleRes: Int,
    purpose: UserSelectorPurpose,
    navOptions: NavOptions? = null,
) {
    navigate(UserSelectorRoute(members, titleRes, purpose), navOptions)
}

fun NavGraphBuilder.userSelectorNavigation(
    onPopBackStack: (List<ScheduleMember>?, UserSelectorPurpose) -> Unit = { _, _ -> },
    onOrganizationOrRoleSelectorClick: (SelectedOrganizationOrRole?, Boolean) -> Unit = { _, _ -> },
    selectedOrganizationOrRole: () -> SelectedOrganizationOrRole? = { null },
) {
    // All four transitions are None, so the screen appears and leaves without animation.
    composable<UserSelectorRoute>(
        typeMap = userSelectorRouteTypeMap,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) { navBackStackEntry ->
        val route = navBackStackEntry.toRoute<UserSelectorRoute>()
        // The callbacks are wrapped so callers receive the route's purpose, or whether it is
        // SharedWith, alongside each result.
        UserSelectorRoute(
            onPopBackStack = { onPopBackStack(it, route.purpose) },
            onOrganizationOrRoleSelectorClick = { onOrganizationOrRoleSelectorClick(it, route.purpose.isSharedWith) },
            selectedOrganizationOrRole = selectedOrganizationOrRole(),
        )
    }
}

fun SavedStateHandle.getRoute(): UserSelectorRoute = toRoute<UserSelectorRoute>(userSelectorRouteTypeMap)
