/*
 * Reads the mention at the index and returns whatever contentType gives for it, null included, so
 * items must cover every requested index.
 */
package com.cybozu.garoon.mobile.core.ui.comment

import com.cybozu.garoon.mobile.core.model.mention.MentionTarget

// Maps a lazy list index to the content type of the mention at that position.
class CommentMentionInputItemsDefault3(
    val contentType: Function1<MentionTarget, Any?>,
    val items: List<MentionTarget>
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = contentType(items[index])
}
