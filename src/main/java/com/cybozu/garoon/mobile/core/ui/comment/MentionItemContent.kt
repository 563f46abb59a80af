/*
 * Draws one selected mention of a lazy list by index, passing the delete callback through
 * unchanged.
 */
package com.cybozu.garoon.mobile.core.ui.comment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget

/**
 * 選択済みメンション一覧の各項目。
 */
internal class MentionItemContent(
    private val items: List<MentionTarget>,
    private val onMentionDelete: (MentionTarget) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val target = items[index]
        // 2 番目の引数は既定値を使う
        SelectedCommentMentionItem(target, onDelete = onMentionDelete)
    }
}
