/*
 * Holds the route string shared by the navigate and graph-registration calls.
 */
package com.cybozu.garoon.mobile.feature.onboarding

object OnboardingDestination {
    const val route = "onboarding"
}
