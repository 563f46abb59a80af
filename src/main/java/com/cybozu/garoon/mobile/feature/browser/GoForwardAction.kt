package com.cybozu.garoon.mobile.feature.browser

import android.webkit.WebView
import com.cybozu.garoon.mobile.feature.browser.goForward as webViewGoForward

/**
 * Wraps the forward navigation as a () -> Unit so it can be passed as a callback.
 */
internal class GoForwardAction(
    private val webView: WebView,
) : () -> Unit {
    override fun invoke() {
        // Aliased so the extension is used instead of WebView's own member.
        webView.webViewGoForward()
    }
}
