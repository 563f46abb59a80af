/*
 * Puts the text on the Compose clipboard as plain text and uses the same text as the clip label.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import android.content.ClipData

import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.toClipEntry

suspend fun copyUrlToClipboard(
    clipboard: Clipboard,
    text: String
) {
    clipboard.setClipEntry(ClipData.newPlainText(text, text).toClipEntry())
}
