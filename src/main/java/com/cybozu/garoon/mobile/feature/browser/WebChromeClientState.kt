package com.cybozu.garoon.mobile.feature.browser

internal data class WebChromeClientState(
    val progress: Float,
) {
    companion object {
        /**
         * Zero progress, used until the page reports any loading progress.
         */
        val Empty = WebChromeClientState(progress = 0f)
    }
}
