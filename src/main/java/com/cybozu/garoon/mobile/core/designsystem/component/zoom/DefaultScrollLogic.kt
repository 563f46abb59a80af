/*
 * Applies a scroll delta to an offset clamped to plus or minus the current bounds and returns the
 * part actually applied.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import kotlin.ranges.coerceIn

internal data object DefaultScrollLogic : ScrollLogic {
    override fun invoke(
        currentBounds: () -> Float,
        currentOffset: () -> Float,
        currentScale: () -> Float,
        delta: Float,
        updateOffset: (Float) -> Unit,
    ): Float {
        val oldOffset = currentOffset()
        val bounds = currentBounds()
        // Example: offset 80, delta 50 and bounds 100 clamp to 100, so 20 is returned.
        val newOffset = (oldOffset + delta).coerceIn(-bounds, bounds)
        updateOffset(newOffset)
        // 実際に反映されたオフセットとの差分を消費量として返す
        return currentOffset() - oldOffset
    }
}
