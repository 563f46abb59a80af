/*
 * Splits one scroll delta, in screen pixels, between a zoom offset and a lazy list, and returns
 * how much of it was used. The zoom offset is moved first, back toward zero. What remains scrolls
 * the list at the current scale. Any leftover then moves the offset again, within ±bounds.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.foundation.lazy.LazyListState

internal data class LazyListScrollLogic(
    private val listState: LazyListState,
) : ScrollLogic {
    override fun invoke(
        currentBounds: () -> Float,
        currentOffset: () -> Float,
        currentScale: () -> Float,
        delta: Float,
        updateOffset: (Float) -> Unit,
    ): Float {
        val preConsumed = preScroll(delta, currentOffset, updateOffset)
        val available = delta - preConsumed
        val scale = currentScale()
        val zoomableDelta = available / scale
        // The list moves in unscaled units, in the opposite direction to the offset. With scale 2,
        // a remaining -20 px becomes a list delta of -10.
        val listConsumed = -listState.dispatchRawDelta(-zoomableDelta)
        // When the list takes all of it, available is used as it stands, so no rounding comes back
        // from the multiply.
        val consumedForChildren = if (zoomableDelta == listConsumed) available else listConsumed * scale
        val zoomConsumed = postScroll(available - consumedForChildren, currentBounds, currentOffset, updateOffset)
        return preConsumed + consumedForChildren + zoomConsumed
    }

    suspend fun scrollToItem(index: Int, scrollOffset: Int) = listState.scrollToItem(index, scrollOffset)

    private fun preScroll(
        available: Float,
        currentOffset: () -> Float,
        updateOffset: (Float) -> Unit,
    ): Float {
        val offset = currentOffset()
        // The offset moves by the delta but never crosses zero from its current side. With offset
        // 30 and delta -50 it becomes 0, so -30 is consumed.
        when {
            offset > 0 ->
                updateOffset((available + offset).coerceAtLeast(0F))

            offset < 0 ->
                updateOffset((available + offset).coerceAtMost(0F))

            else ->
                return 0F
        }
        // Consumption is read back through currentOffset, so any change made by updateOffset is
        // counted.
        return currentOffset() - offset
    }

    private fun postScroll(
        available: Float,
        currentBounds: () -> Float,
        currentOffset: () -> Float,
        updateOffset: (Float) -> Unit,
    ): Float {
        val maxOffset = currentBounds()
        val offset = currentOffset()
        // With bounds 40, offset 30 and 25 available, the offset becomes 40 and 10 is consumed.
        updateOffset((available + offset).coerceIn(-maxOffset, maxOffset))
        return currentOffset() - offset
    }
}
