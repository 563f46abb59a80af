/*
 * Turns a per-mention contentType function into an index-based one by looking each index up in
 * items.
 */
package com.cybozu.garoon.mobile.core.ui.comment

import com.cybozu.garoon.mobile.core.model.mention.MentionTarget

internal class MentionItemsContentType(
    private val contentType: (MentionTarget) -> Any?,
    private val items: List<MentionTarget>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
