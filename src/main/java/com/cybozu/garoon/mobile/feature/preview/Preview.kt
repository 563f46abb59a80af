/*
 * Renders a preview screen: a scaffold whose top bar shows the file name and, if canDownload, a
 * download action, with the caller's content centered below. Tapping download launches
 * CreateDocumentContract with a FileFormat built from mimeType and fileName. The selected Uri,
 * possibly null, is handed to onDownloadFileLocationSelected. A local flag blocks further launches
 * until a result arrives.
 */
package com.cybozu.garoon.mobile.feature.preview

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.download.FileFormat
import com.cybozu.garoon.mobile.core.ui.CreateDocumentContract

@Composable
internal fun PreviewScreen(
    fileName: String,
    mimeType: String,
    canDownload: Boolean,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onDownloadFileLocationSelected: (Uri?) -> Unit,
    content: @Composable () -> Unit,
) {
    // Remembered across recompositions; stays true from launch until the result callback runs, so
    // rapid taps start only one launch.
    var isDownloading by remember { mutableStateOf(false) }
    // The flag is cleared on every result, null included, before reporting, so downloading can be
    // tried again.
    val launcher = rememberLauncherForActivityResult(CreateDocumentContract()) { uri ->
        isDownloading = false
        onDownloadFileLocationSelected(uri)
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            PreviewTopAppBar(
                fileName = fileName,
                canDownload = canDownload,
                onBackClick = onBackClick,
                onDownloadClick = remember(launcher, mimeType, fileName) {
                    {
                        // The remembered lambda reads the state at click time rather than
                        // capturing a stale value.
                        if (!isDownloading) {
                            isDownloading = true
                            launcher.launch(
                                FileFormat(
                                    mimeType,
                                    fileName,
                                ),
                            )
                        }
                    }
                },
            )
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .background(MaterialTheme.extendColors.neutral5)
                .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Placed inside the padded, tinted, full-size box.
            content()
        }
    }
}
