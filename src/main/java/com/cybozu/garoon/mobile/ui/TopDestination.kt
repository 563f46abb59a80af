/*
 * Declares the three serializable top-level destinations; being sealed, a when over them can be
 * exhaustive.
 */
package com.cybozu.garoon.mobile.ui

import kotlinx.serialization.Serializable

@Serializable
internal sealed interface TopDestination {
    @Serializable
    data object Home : TopDestination

    @Serializable
    data object Notification : TopDestination

    @Serializable
    data object Settings : TopDestination
}
