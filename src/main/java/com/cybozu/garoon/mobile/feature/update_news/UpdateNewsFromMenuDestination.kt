/*
 * Holds the navigation route string for the menu variant of update news.
 */
package com.cybozu.garoon.mobile.feature.update_news

internal object UpdateNewsFromMenuDestination {
    internal const val route: String = "updateNewsFromMenu"
}
