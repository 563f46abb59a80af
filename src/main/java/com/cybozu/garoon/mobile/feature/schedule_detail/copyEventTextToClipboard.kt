package com.cybozu.garoon.mobile.feature.schedule_detail

import android.content.ClipData
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.toClipEntry

/**
 * Copies the specified [text] to the system clipboard, using the text itself as the clip label.
 *
 * @param clipboard The [Clipboard] instance to use for setting the clip data.
 * @param text The string content to be copied to the clipboard.
 */
internal suspend fun copyEventTextToClipboard(
    clipboard: Clipboard,
    text: String
) {
    // The text also serves as the clip label, so label and data always match.
    val clip = ClipData.newPlainText(text, text)
    // setClipEntry suspends, so this must run inside a coroutine.
    clipboard.setClipEntry(clip.toClipEntry())
}
