/*
 * Null-safe WebView navigation helpers; a null view reports false and moves are skipped unless
 * allowed.
 */
package com.cybozu.garoon.mobile.feature.browser

import android.webkit.WebView

internal val WebView?.canGoBack get() = this?.canGoBack() ?: false

internal fun WebView?.goBack() {
    if (this.canGoBack) this?.goBack()
}

internal val WebView?.canGoForward get() = this?.canGoForward() ?: false

internal fun WebView?.goForward() {
    if (this.canGoForward) this?.goForward()
}
