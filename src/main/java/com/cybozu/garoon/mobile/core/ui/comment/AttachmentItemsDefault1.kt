/*
 * A default per-file function that returns null for every attachment.
 */
package com.cybozu.garoon.mobile.core.ui.comment

import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile

internal object AttachmentItemsDefault1 : Function1<AttachedFile, Void?> {
    override fun invoke(item: AttachedFile): Void? = null
}
