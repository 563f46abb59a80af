/*
 * Keeps Compose state for a reorderable lazy list. It holds the items, a LazyListState, the
 * dragged item's index, offset and layout info, and a Float channel. onMove replaces the list
 * value so readers recompose, and clear resets the three drag fields.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

import kotlinx.coroutines.channels.Channel

class DraggableListState<T>(list: List<T>){
    val listState = mutableStateOf(list)

    val lazyListState = LazyListState()

    var draggingItemIndex = mutableStateOf<Int?>(null)
    var delta: MutableState<Float> = mutableFloatStateOf(0f)
    var draggingItem = mutableStateOf<LazyListItemInfo?>(null)
    val scrollChannel = Channel<Float>()

    /**
     * Removes and then reinserts the item. With [a,b,c], onMove(0,2) removes a to give [b,c], then
     * adds it at index 2 to give [b,c,a]. An index out of range throws.
     */
    fun onMove(fromIndex: Int, toIndex: Int) {
        listState.value
            .toMutableList()
            .also { it.add(toIndex, it.removeAt(fromIndex)) }
            .also { listState.value = it }
    }

    fun clear() {
        draggingItemIndex.value = null
        delta.value = 0f
        draggingItem.value = null
    }
}
