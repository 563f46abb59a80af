/*
 * Turns a per-mention key function into an index-based one by looking each index up in items.
 */
package com.cybozu.garoon.mobile.core.ui.comment

import com.cybozu.garoon.mobile.core.model.mention.MentionTarget

internal class MentionItemsKey(
    private val key: (MentionTarget) -> Any,
    private val items: List<MentionTarget>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
