/*
 * Jumps the list to its first item, then reports the given group through onGroupSelect; the scroll
 * finishes first.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToGroupAndSelect(
    lazyListState: LazyListState,
    onGroupSelect: (SelectableGroup) -> Unit,
    mySelectGroup: SelectableGroup,
) {
    lazyListState.scrollToItem(0)

    onGroupSelect(mySelectGroup)
}
