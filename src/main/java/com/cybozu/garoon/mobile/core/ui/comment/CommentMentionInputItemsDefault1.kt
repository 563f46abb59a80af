/*
 * Ignores its argument and returns null, whatever item the list passes in.
 */
package com.cybozu.garoon.mobile.core.ui.comment

// Default key/content type for lazy mention items: always null.
object CommentMentionInputItemsDefault1 : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
