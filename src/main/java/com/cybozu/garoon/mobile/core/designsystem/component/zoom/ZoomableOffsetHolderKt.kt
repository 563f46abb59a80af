package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.foundation.lazy.LazyListState

/**
 * Plain holder using DefaultScrollLogic; an initialScale above maxScale is capped.
 */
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

/**
 * Scrolling goes through the given list state, and scrollToItem also resets the offset.
 */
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
