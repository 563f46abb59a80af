/*
 * Declares the scale and offset state contract for zoomable content, plus two factories. One
 * factory uses DefaultScrollLogic; the other wraps a LazyListState in LazyListScrollLogic and
 * returns the lazy-list variant. Both factories start at scale 1 unless told otherwise.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.FloatState

interface ZoomableOffsetHolder {
    val scale: FloatState
    val offset: FloatState

    /**
     * The implementation ignores all zoom and offset calls until a positive size is set here.
     */
    fun setLayoutSize(size: Float)
    /**
     * Returns the scale change actually applied after clamping, which can be smaller than the
     * gesture asked for.
     */
    fun applyZoom(delta: Float): Float
    fun applyOffset(delta: Float): Float

    fun setZoom(scale: Float)
    fun setOffset(offset: Float)
}

internal fun ZoomableOffsetHolder(
    initialScale: Float = 1f,
    minScale: Float,
    maxScale: Float,
): ZoomableOffsetHolder =
    ZoomableOffsetHolderImpl(
        initialScale = initialScale,
        minScale = minScale,
        maxScale = maxScale,
        scrollLogic = DefaultScrollLogic,
    )

internal fun ZoomableLazyListOffsetHolder(
    initialScale: Float = 1f,
    minScale: Float,
    maxScale: Float,
    listState: LazyListState,
): ZoomableLazyListOffsetHolder =
    ZoomableLazyListOffsetHolderImpl(
        initialScale = initialScale,
        minScale = minScale,
        maxScale = maxScale,
        lazyListScrollLogic = LazyListScrollLogic(listState),
    )
