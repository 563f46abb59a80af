/*
 * Contract for the upload flow: it exposes observable state, accepts WebView upload requests, and
 * receives the files the user picked.
 */
package com.cybozu.garoon.mobile.feature.browser.upload

import android.net.Uri
import android.webkit.ValueCallback
import kotlinx.coroutines.flow.StateFlow

interface BrowserFileUploadWork {
    val uploadState: StateFlow<BrowserFileUploadState>
    fun onFileUploadRequested(filePathCallBack: ValueCallback<Array<Uri>>?, isOpenMultiple: Boolean)
    fun onUploadFileSelected(uris: Array<Uri>)
}
