package com.cybozu.garoon.mobile.feature.browser

import android.webkit.WebView
import com.cybozu.garoon.mobile.feature.browser.goBack as webViewGoBack

/**
 * Wraps the back navigation as a () -> Unit so it can be passed as a callback.
 */
internal class GoBackAction(
    private val webView: WebView,
) : () -> Unit {
    override fun invoke() {
        // Aliased so the extension is used instead of WebView's own member.
        webView.webViewGoBack()
    }
}
