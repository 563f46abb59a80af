/*
 * Long-press drag reordering for a lazy list, with state held in a DraggableListState.
 * rememberDraggableListState keeps that state, copies each new caller list into listState, and
 * starts a loop that feeds scroll amounts from scrollChannel into lazyListState.
 * draggableLazyColumn turns pointer gestures into a dragged index, a running delta, onMove calls
 * with old and new indices, and edge auto-scroll requests. draggableItemsIndexed emits rows tagged
 * with DraggableItem, which the gesture code needs to find them, and draws the dragged row lifted
 * and shifted by delta.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

@Composable
fun <T> rememberDraggableListState(list: List<T>): DraggableListState<T> {
    val draggableListState = remember { DraggableListState(list) }
    // This runs on every recomposition, but its effect is keyed on lazyListState, so only one
    // scroll loop runs per list state.
    DraggableAndScrollable(draggableListState)
    // Keyed on the caller's list, so a new list from outside replaces listState, including any
    // order set by dragging.
    LaunchedEffect(list) {
        // Reloading the list when it has changed from the outside
        draggableListState.listState.value = list
    }
    return draggableListState
}

@Composable
private fun <T> DraggableAndScrollable(draggableListState: DraggableListState<T>) {
    val lazyListState = draggableListState.lazyListState

    // receive suspends until onDrag sends an amount, and scrollBy is suspending, so queued scrolls
    // are applied one after another; the loop ends when the effect leaves composition.
    LaunchedEffect(lazyListState) {
        while (true) {
            val diff = draggableListState.scrollChannel.receive()
            draggableListState.lazyListState.scrollBy(diff)
        }
    }
}

fun <T> Modifier.draggableLazyColumn(
    draggableListState: DraggableListState<T>,
    onDragEnd: (List<T>) -> Unit = {},
): Modifier {
    return pointerInput(draggableListState.lazyListState) {
        detectDragGesturesAfterLongPress(
            onDragStart = { offset ->
                draggableListState.lazyListState.layoutInfo.visibleItemsInfo
                    .firstOrNull { item -> offset.y.toInt() in item.offset..item.offset + item.size }
                    ?.also {
                        (it.contentType as? DraggableItem)?.let { draggableItem ->
                            draggableListState.draggingItemIndex.value = draggableItem.index
                            // A drag only starts on an item whose contentType is DraggableItem;
                            // otherwise the dragged index stays unset and onDrag returns early.
                            draggableListState.draggingItem.value = it
                        }
                    }
            },
            onDragEnd = {
                draggableListState.clear()
                onDragEnd(draggableListState.listState.value)
            },
            onDragCancel = { draggableListState.clear() },
            onDrag = { change, dragAmount ->
                change.consume()
                draggableListState.delta.value += dragAmount.y

                val currentDraggingItemIndex = draggableListState.draggingItemIndex.value ?: return@detectDragGesturesAfterLongPress
                val currentDraggingItem = draggableListState.draggingItem.value ?: return@detectDragGesturesAfterLongPress

                val draggingItemDragOffsetTopY = currentDraggingItem.offset + draggableListState.delta.value
                val draggingItemDragOffsetBottomY = currentDraggingItem.offset + currentDraggingItem.size + draggableListState.delta.value
                val draggingItemDragOffsetCenterY = (draggingItemDragOffsetBottomY - draggingItemDragOffsetTopY) / 2 + draggingItemDragOffsetTopY

                draggableListState.lazyListState.layoutInfo.visibleItemsInfo
                    .firstOrNull { item ->
                        draggingItemDragOffsetCenterY.toInt() in item.offset..(item.offset + item.size) &&
                            item.index != currentDraggingItem.index &&
                            item.contentType is DraggableItem
                    }?.also {
                        (it.contentType as DraggableItem).index.also { targetIndex ->
                            draggableListState.onMove(currentDraggingItemIndex, targetIndex)
                            // Index and layout info both switch to the target slot, so the next
                            // move is measured from the new position.
                            draggableListState.draggingItemIndex.value = targetIndex
                            draggableListState.draggingItem.value = it
                            // Rebases delta to the new slot so the row stays under the finger:
                            // offset 100, delta 60, swap with an item at 160 gives 60 + (100 -
                            // 160) = 0.
                            draggableListState.delta.value += currentDraggingItem.offset - it.offset
                        }
                    }
                    ?: run {
                        // Negative when the dragged row's top is above the viewport start.
                        val startOffset = draggingItemDragOffsetTopY - draggableListState.lazyListState.layoutInfo.viewportStartOffset
                        // Positive when the row's bottom is past the viewport end: bottom 830 with
                        // end 800 gives 30, a scroll of 30 pixels down.
                        val endOffset = draggingItemDragOffsetBottomY - draggableListState.lazyListState.layoutInfo.viewportEndOffset

                        val scrollPlan =
                            when {
                                startOffset < 0 -> startOffset.coerceAtMost(0f)
                                endOffset > 0 -> endOffset.coerceAtLeast(0f)
                                else -> 0f
                            }

                        // Blocks scrolling up while dragging the first item and scrolling down
                        // while dragging the last.
                        val canScroll =
                            (currentDraggingItemIndex != 0 && startOffset < 0) ||
                                (currentDraggingItemIndex != draggableListState.listState.value.size - 1 && endOffset > 0)
                        if (scrollPlan != 0f && canScroll) {
                            // trySend does not suspend the gesture handler; the scroll itself runs
                            // in the loop started by DraggableAndScrollable.
                            draggableListState.scrollChannel.trySend(scrollPlan)
                        }
                    }
            },
        )
    }
}

fun <T> LazyListScope.draggableItemsIndexed(
    draggableListState: DraggableListState<T>,
    onDraggingGraphicsLayer: GraphicsLayerScope.() -> Unit = {
        shadowElevation = 4.dp.toPx()
        clip = false
    },
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
) {
    // Rows come from listState, the same list handed to onDragEnd, not from the caller's list.
    val listState = draggableListState.listState.value
    // The content type carries the row index so gesture code can map a visible item back to its
    // list position.
    itemsIndexed(
        items = listState,
        contentType = { index, _ -> DraggableItem(index) },
    ) { index, item ->
        Box(
            modifier =
                if (draggableListState.draggingItemIndex.value == index) {
                    // zIndex keeps the dragged row above its neighbours, translation moves it
                    // without relayout, and the background hides rows beneath it.
                    Modifier
                        .zIndex(1f)
                        .graphicsLayer {
                            translationY = draggableListState.delta.value
                            onDraggingGraphicsLayer()
                        }.background(MaterialTheme.colorScheme.surfaceContainerHigh)
                } else {
                    Modifier
                },
            contentAlignment = Alignment.TopStart,
        ) {
            itemContent(index, item)
        }
    }
}
