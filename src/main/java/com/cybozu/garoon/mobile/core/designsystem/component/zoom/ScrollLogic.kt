package com.cybozu.garoon.mobile.core.designsystem.component.zoom

/**
 * Generalized abstraction of scroll logic to serve as an interface for zoomable/lazy.
 */
internal interface ScrollLogic {
    /**
     * Applies delta to the offset and returns the consumed part in delta's units.
     */
    operator fun invoke(
        currentBounds: () -> Float,
        currentOffset: () -> Float,
        currentScale: () -> Float,
        delta: Float,
        updateOffset: (Float) -> Unit,
    ): Float
}
