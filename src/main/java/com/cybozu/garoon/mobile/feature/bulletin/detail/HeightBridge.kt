package com.cybozu.garoon.mobile.feature.bulletin.detail

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

/**
 * JS-to-Compose bridge: the WebView reports the body's natural height, which
 * is forwarded to [onMeasured] on the main thread.
 */
@Suppress("UNUSED")
internal class HeightBridge {
    @Volatile
    var onMeasured: (Int) -> Unit = {}
    /**
     * Bound to the main looper whatever thread builds the bridge.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * `@JavascriptInterface` methods run on a WebView binder thread, not main,
     * so the callback is forwarded with `Handler.post`. Reports with a
     * non-positive height or viewport width are ignored.
     */
    @JavascriptInterface
    fun onHeightChanged(
        heightCssPx: Int,
        viewportWidth: Int,
    ) {
        if (viewportWidth > 0 && heightCssPx > 0) {
            // onMeasured is read when the runnable runs, so a callback swapped after posting
            // receives the height.
            mainHandler.post { onMeasured(heightCssPx) }
        }
    }
}
