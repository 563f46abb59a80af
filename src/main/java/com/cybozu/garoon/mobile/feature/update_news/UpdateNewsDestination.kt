/*
 * Holds the navigation route string for the update-news screen.
 */
package com.cybozu.garoon.mobile.feature.update_news

internal object UpdateNewsDestination {
    internal const val route: String = "updateNews"
}
