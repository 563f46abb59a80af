/*
 * Holds the WebView file-upload state machine behind a StateFlow. A WebView request moves it from
 * Idling to SelectFile, which keeps that request's callback. The picked Uris are delivered to that
 * callback before the state returns to Idling.
 */
package com.cybozu.garoon.mobile.feature.browser.upload

import android.net.Uri
import android.webkit.ValueCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BrowserFileUploadDelegate : BrowserFileUploadWork {

    private val _uploadState: MutableStateFlow<BrowserFileUploadState> =
        MutableStateFlow(BrowserFileUploadState.Idling)
    override val uploadState: StateFlow<BrowserFileUploadState> = _uploadState

    override fun onFileUploadRequested(
        filePathCallBack: ValueCallback<Array<Uri>>?,
        isOpenMultiple: Boolean
    ) =
        when (val uploadState = _uploadState.value) {
            is BrowserFileUploadState.Idling -> {
                _uploadState.value =
                    BrowserFileUploadState.SelectFile(
                        filePathCallBack = filePathCallBack,
                        isOpenMultiple = isOpenMultiple
                    )
            }

            is BrowserFileUploadState.SelectFile -> {
                // A newer request replaces the pending one, so the old callback is answered with
                // null instead of being left waiting.
                uploadState.filePathCallBack?.onReceiveValue(null)
                _uploadState.value =
                    BrowserFileUploadState.SelectFile(
                        filePathCallBack = filePathCallBack,
                        isOpenMultiple = isOpenMultiple
                    )
            }
        }

    /**
     * Does nothing while Idling, so a result that arrives with no pending request is dropped.
     */
    override fun onUploadFileSelected(uris: Array<Uri>) {
        when (val uploadState = _uploadState.value) {
            is BrowserFileUploadState.SelectFile -> {
                uploadState.filePathCallBack?.onReceiveValue(uris)
                _uploadState.value =
                    BrowserFileUploadState.Idling
            }

            is BrowserFileUploadState.Idling -> Unit
        }
    }
}
