/*
 * Adds item jumping to the base zoom holder for lazy lists. Once a positive layout size is set,
 * scrollToItem resets the stored offset to 0 and then passes the call to the LazyListScrollLogic
 * it was built with.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

internal data class ZoomableLazyListOffsetHolderImpl(
    private val initialScale: Float,
    private val minScale: Float,
    private val maxScale: Float,
    private val lazyListScrollLogic: LazyListScrollLogic,
) : ZoomableOffsetHolderImpl(
    initialScale = initialScale,
    minScale = minScale,
    maxScale = maxScale,
    scrollLogic = lazyListScrollLogic,
),
    ZoomableLazyListOffsetHolder {
    override suspend fun scrollToItem(index: Int, scrollOffset: Int) {
        // Before setLayoutSize gives a positive size, the call does nothing and the list does not
        // move.
        if (!canOperate()) return
        _offset.floatValue = 0f
        return lazyListScrollLogic.scrollToItem(index, scrollOffset)
    }
}
