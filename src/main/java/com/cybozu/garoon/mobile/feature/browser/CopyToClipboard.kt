/*
 * Puts the given text on the Compose clipboard as a plain-text clip.
 */
package com.cybozu.garoon.mobile.feature.browser

import android.content.ClipData

import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.toClipEntry

internal suspend fun copyToClipboard(
    clipboard: Clipboard,
    text: String,
) {
    // The text is also used as the clip's label.
    val clipEntry = ClipData.newPlainText(text, text).toClipEntry()
    clipboard.setClipEntry(clipEntry)
}
