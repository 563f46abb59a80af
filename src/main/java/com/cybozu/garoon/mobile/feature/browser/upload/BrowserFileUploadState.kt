/*
 * Either Idling, or SelectFile holding the pending WebView callback and whether multiple files are
 * allowed.
 */
package com.cybozu.garoon.mobile.feature.browser.upload

import android.net.Uri
import android.webkit.ValueCallback

sealed class BrowserFileUploadState {
    object Idling : BrowserFileUploadState()
    data class SelectFile(
        val filePathCallBack: ValueCallback<Array<Uri>>?,
        val isOpenMultiple: Boolean
    ) : BrowserFileUploadState()
}
