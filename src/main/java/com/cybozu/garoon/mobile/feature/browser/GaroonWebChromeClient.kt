/*
 * Passes a WebView's title changes, load progress and file-chooser requests on to the Compose UI.
 * Titles go to the onTitleChange callback. Progress is written into the observable
 * webChromeClientState, so composables that read it recompose. File chooser requests go to the
 * BrowserFileUploadWork implementation, which this class exposes through Kotlin delegation. The
 * coroutine scope is used only for the delayed reset after a load completes.
 */
package com.cybozu.garoon.mobile.feature.browser

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.cybozu.garoon.mobile.feature.browser.upload.BrowserFileUploadDelegate
import com.cybozu.garoon.mobile.feature.browser.upload.BrowserFileUploadWork

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GaroonWebChromeClient(
    private val coroutineScope: CoroutineScope,
    private val onTitleChange: (String) -> Unit = {},
    browserFileUploadWork: BrowserFileUploadWork = BrowserFileUploadDelegate(),
) : WebChromeClient(),
    BrowserFileUploadWork by browserFileUploadWork {

    // Backed by mutableStateOf, so reads during composition are tracked. Each update replaces the
    // value with a copy rather than changing its fields.
    var webChromeClientState by mutableStateOf(WebChromeClientState.Empty)

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)

        // A null title is ignored, and the callback is not invoked for it.
        title?.let {
            onTitleChange.invoke(it)
        }
    }

    // Informs web view loading progress to the composable UI
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // At 100 the bar is shown full, then after 200 ms it is reset to 0f. Any other value maps
        // linearly, so 45 becomes 0.45f.
        if (newProgress == 100) {
            coroutineScope.launch {
                webChromeClientState = webChromeClientState.copy(
                    loadingProgress = 1f,
                )

                delay(200)
                // Set loading progress to 0f to hide the progress bar
                webChromeClientState = webChromeClientState.copy(
                    loadingProgress = 0f,
                )
            }
        } else {
            webChromeClientState = webChromeClientState.copy(
                loadingProgress = newProgress / 100f,
            )
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        onFileUploadRequested(
            filePathCallBack = filePathCallback,
            isOpenMultiple = fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE,
        )
        // Returning true tells the WebView the chooser request is being handled here, with
        // filePathCallback passed on to onFileUploadRequested.
        return true
    }
}
