/*
 * Waits 250 ms, then calls the section-aware scrollToItem with the comments section and the given
 * item index.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.delay

suspend fun scrollCommentsIntoView(
    lazyListState: LazyListState,
    itemIndex: Int
) {
    delay(250L)
    lazyListState.scrollToItem(BulletinDetailSection.COMMENTS, itemIndex)
}
