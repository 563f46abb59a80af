/*
 * Suspends until the list jumps, without animation, to its first item.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTop(lazyListState: LazyListState) {
    lazyListState.scrollToItem(0)
}
