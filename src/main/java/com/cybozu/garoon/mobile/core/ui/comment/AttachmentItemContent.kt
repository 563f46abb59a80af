/*
 * Draws one entry of a lazy attachment list by index: image files become an image item and other
 * files a file chip, each wired to remove the file by its fileId.
 */
package com.cybozu.garoon.mobile.core.ui.comment

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile

/**
 * 添付ファイル一覧の各項目。画像は画像アイテム、それ以外はファイルチップで表示する。
 */
internal class AttachmentItemContent(
    private val items: List<AttachedFile>,
    private val onRemoveAttachment: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val file = items[index]
        // Both branches get this same fixed size.
        val chipModifier = Modifier
            .width(120.dp)
            .height(40.dp)
        if (file.isImage) {
            // Remembering keyed on the callback and the file keeps the same lambda across
            // recompositions until either of them changes.
            val onRemove = remember(onRemoveAttachment, file) {
                { onRemoveAttachment(file.fileId) }
            }
            ImageAttachmentItem(file, onRemove, chipModifier)
        } else {
            val onRemove = remember(onRemoveAttachment, file) {
                { onRemoveAttachment(file.fileId) }
            }
            FileAttachmentChip(file, onRemove, chipModifier)
        }
    }
}
