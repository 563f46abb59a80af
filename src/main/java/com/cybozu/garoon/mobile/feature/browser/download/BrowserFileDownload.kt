/*
 * Builds a WebView DownloadListener that routes each download by its FileFormat. Previewable files
 * go to onFilePreviewRequest. Other files go to onFileDownloadRequested, and then a
 * create-document picker opens; its Uri, possibly null, reaches onDownloadFileLocationSelected. A
 * remembered last URL drops repeated callbacks for the same URL while its flow is open.
 */
package com.cybozu.garoon.mobile.feature.browser.download

import android.net.Uri
import android.webkit.DownloadListener
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.cybozu.garoon.mobile.core.model.download.FileFormat
import com.cybozu.garoon.mobile.core.ui.CreateDocumentContract
import java.net.URL

@Composable
fun browserFileDownload(
    onDownloadFileLocationSelected: (Uri?) -> Unit,
    onFileDownloadRequested: (URL, FileFormat) -> Unit,
    onFilePreviewRequest: (URL, FileFormat) -> Unit
): DownloadListener {
    // Stays set to a saved URL until the picker returns, so a repeat of that URL is ignored while
    // a different URL still passes.
    val lastRequestUrl = remember { mutableStateOf<String?>(null) }

    val fileChooserLauncher = rememberLauncherForActivityResult(
        contract = CreateDocumentContract(),
        onResult = {
            lastRequestUrl.value = null
            onDownloadFileLocationSelected(it)
        }
    )
    return remember(onFilePreviewRequest, onFileDownloadRequested, fileChooserLauncher) {
        DownloadListener { url, _, _, mimetype, _ ->
            if (lastRequestUrl.value != url) {
                lastRequestUrl.value = url

                val fileFormat = FileFormat(mimetype, URL(url))

                if (fileFormat.canPreview) {
                    onFilePreviewRequest(URL(url), fileFormat)
                    // Cleared at once, so the same file can be previewed again right away.
                    lastRequestUrl.value = null
                } else {
                    onFileDownloadRequested(URL(url), fileFormat)
                    fileChooserLauncher.launch(fileFormat)
                }
            }
        }
    }
}
