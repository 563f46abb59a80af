package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.foundation.lazy.LazyListLayoutInfo

/**
 * Gives the list position and a jump call without exposing the LazyListState itself; layoutInfo
 * reflects the latest layout pass, so it can change between reads.
 */
sealed interface ZoomLazyListState {
  /**
   * the most top visible item among them; if you want to know the bottom visible item, you can get
   * it by layoutInformation.visibleItemsInfo.last().
   */
  val firstVisibleItemIndex: Int

  /**
   * instantly jumps to the item which has specified index scroll position of the top of the item
   * which has top index is specified by scrollOffset (if scrollOffset > 0, scrolls offset, * if
   * scrollOffset < 0, scrolls top)
   *
   * @param index: to jump item index
   * @param scrollOffset: optional parameter, see above description
   */
  suspend fun scrollToItem(index: Int, scrollOffset: Int = 0)

  /** offset of the first visible item. Note, can be negative */
  val firstVisibleItemScrollOffset: Int

  /**
   * Gets the latest read only layout information containing dimensions, offsets, and the number of
   * the items displayed as well as the arrangement settings.
   */
  val layoutInfo: LazyListLayoutInfo
}
