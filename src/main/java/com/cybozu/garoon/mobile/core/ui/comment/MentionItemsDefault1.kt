/*
 * A default per-mention function that returns null for every mention target.
 */
package com.cybozu.garoon.mobile.core.ui.comment

import com.cybozu.garoon.mobile.core.model.mention.MentionTarget

internal object MentionItemsDefault1 : Function1<MentionTarget, Void?> {
    override fun invoke(item: MentionTarget): Void? = null
}
