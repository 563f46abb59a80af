/*
 * Connects onboarding to Navigation Compose. One extension navigates to the shared route, and the
 * other registers that route with transitions turned off and renders OnboardingRoute there.
 */
package com.cybozu.garoon.mobile.feature.onboarding

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

/**
 * A null navOptions keeps the controller's default navigation behaviour.
 */
fun NavController.navigateToOnboarding(navOptions: NavOptions? = null) =
    navigate(
        route = OnboardingDestination.route,
        navOptions = navOptions,
    )

fun NavGraphBuilder.onboardingNavigation(onOnboardingFinish: () -> Unit) =
    composable(
        route = OnboardingDestination.route,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {
        OnboardingRoute(
            onOnboardingFinish = onOnboardingFinish,
        )
    }
