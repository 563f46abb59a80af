/*
 * Puts text on the Compose clipboard as plain text; the same string serves as both clip label and
 * content.
 */
package com.cybozu.garoon.mobile.feature.schedule

import android.content.ClipData
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.toClipEntry

suspend fun copyToClipboard(clipboard: Clipboard, text: String) {
    val clipData = ClipData.newPlainText(text, text)
    clipboard.setClipEntry(clipData.toClipEntry())
}
