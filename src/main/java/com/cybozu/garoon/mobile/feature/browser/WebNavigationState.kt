/*
 * Holds whether the web view can go back; Empty says no.
 */
package com.cybozu.garoon.mobile.feature.browser

data class WebNavigationState(
    val canGoBack: Boolean,
) {
    companion object {
        val Empty = WebNavigationState(canGoBack = false)
    }
}
