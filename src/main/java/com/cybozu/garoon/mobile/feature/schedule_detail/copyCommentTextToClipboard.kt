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
internal suspend fun copyCommentTextToClipboard(
    clipboard: Clipboard,
    text: String
) {
    // The comment body also serves as the label, so label and data are identical.
    val clip = ClipData.newPlainText(text, text)
    // setClipEntry suspends, so callers need a coroutine scope.
    clipboard.setClipEntry(clip.toClipEntry())
}
