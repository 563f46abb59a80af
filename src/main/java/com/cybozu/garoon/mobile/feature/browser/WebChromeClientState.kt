/*
 * Holds page loading progress as a Float; Empty starts at zero.
 */
package com.cybozu.garoon.mobile.feature.browser

data class WebChromeClientState(
    val loadingProgress: Float,
) {
    companion object {
        val Empty = WebChromeClientState(loadingProgress = 0f)
    }
}
