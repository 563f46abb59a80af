/*
 * Looks up the mention at the given index and hands it to key, so an index outside items fails in
 * the list lookup.
 */
package com.cybozu.garoon.mobile.core.ui.comment

import com.cybozu.garoon.mobile.core.model.mention.MentionTarget

// Maps a lazy list index to the key of the mention at that position.
class CommentMentionInputItemsDefault2(
    val key: Function1<MentionTarget, Any>,
    val items: List<MentionTarget>
) : Function1<Int, Any> {
    override fun invoke(index: Int) = key(items[index])
}
