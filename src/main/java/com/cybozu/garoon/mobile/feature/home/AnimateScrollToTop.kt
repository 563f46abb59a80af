/*
 * Animates a lazy list back to its first item, suspending until done.
 */
package com.cybozu.garoon.mobile.feature.home

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun animateScrollToTop(lazyListState: LazyListState) =
    lazyListState.animateScrollToItem(index = 0)
