/*
 * Exposes a LazyListState through the ZoomLazyListState interface. Reads of the first visible
 * index, its offset and the layout info come straight from listState. Jumps go through
 * lazyListOffsetHolder instead.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

internal data class ZoomLazyListStateImpl(
  val minScale: Float,
  val maxScale: Float,
  val listState: LazyListState,
  val lazyListOffsetHolder: ZoomableLazyListOffsetHolder,
) : ZoomLazyListState {
  /**
   * Delegates to the offset holder rather than calling listState.scrollToItem directly.
   */
  override suspend fun scrollToItem(index: Int, scrollOffset: Int) =
    lazyListOffsetHolder.scrollToItem(index, scrollOffset)

  override val firstVisibleItemIndex: Int
    get() = listState.firstVisibleItemIndex

  override val firstVisibleItemScrollOffset: Int
    get() = listState.firstVisibleItemScrollOffset

  override val layoutInfo: LazyListLayoutInfo
    get() = listState.layoutInfo
}
