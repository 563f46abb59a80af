/*
 * Turns a per-file contentType function into an index-based one by looking each index up in items.
 */
package com.cybozu.garoon.mobile.core.ui.comment

import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile

internal class AttachmentItemsContentType(
    private val contentType: (AttachedFile) -> Any?,
    private val items: List<AttachedFile>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
