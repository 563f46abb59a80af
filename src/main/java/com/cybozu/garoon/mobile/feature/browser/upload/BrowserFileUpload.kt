/*
 * Opens the system file chooser once for a pending upload request and forwards the picked Uris.
 * The SideEffect launches the chooser after composition, allowing one or several files per
 * isOpenMultiple. It then sets a remembered flag so recompositions never launch again, and results
 * are forwarded only once that flag is set.
 */
package com.cybozu.garoon.mobile.feature.browser.upload

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import com.cybozu.garoon.mobile.core.ui.FileChooserContract
import com.cybozu.garoon.mobile.core.ui.MultipleOpen

@Composable
fun BrowserFileUpload(
    fileUploadState: BrowserFileUploadState.SelectFile,
    onUploadFileSelected: (Array<Uri>) -> Unit
) {
    // Keeps the launcher's result callback pointing at the newest lambda, since the launcher is
    // registered once.
    val onUploadFileSelected by rememberUpdatedState(newValue = onUploadFileSelected)
    val openFileChooserFired = remember { mutableStateOf(false) }
    val fileChooserLauncher = rememberLauncherForActivityResult(
        contract = FileChooserContract(LocalContext.current),
        onResult = {
            if (openFileChooserFired.value) {
                onUploadFileSelected(it)
            }
        }
    )
    SideEffect {
        if (openFileChooserFired.value) return@SideEffect
        fileChooserLauncher.launch(
            MultipleOpen.from(fileUploadState.isOpenMultiple)
        )
        openFileChooserFired.value = true
    }
}
