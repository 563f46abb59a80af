/*
 * Title and back-navigation state for the browser top bar, with a blank Empty default.
 */
package com.cybozu.garoon.mobile.feature.browser

data class TopBarState(
    val pageTitle: String,
    val canGoBack: Boolean,
) {
    companion object {
        val Empty = TopBarState(
            pageTitle = "",
            canGoBack = false,
        )
    }
}
