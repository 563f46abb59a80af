/*
 * Holds the route string for the require-update screen.
 */
package com.cybozu.garoon.mobile.feature.require_update

/**
 * Destination for [RequireUpdateRoute]
 */
internal object RequireUpdateDestination {
    const val route = "requireUpdate"
}
