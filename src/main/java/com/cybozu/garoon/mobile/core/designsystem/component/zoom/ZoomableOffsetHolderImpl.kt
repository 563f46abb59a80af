/*
 * Stores zoom scale and pan offset as Compose float state, so UI that reads them recomposes when
 * they change. Every operation is ignored until setLayoutSize gives a positive size. Scale changes
 * multiply and clamp to the min–max range. Offset changes go through the injected ScrollLogic,
 * with bounds derived from the layout size and the current scale.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

internal open class ZoomableOffsetHolderImpl(
    initialScale: Float,
    private val minScale: Float,
    private val maxScale: Float,
    private val scrollLogic: ScrollLogic,
) : ZoomableOffsetHolder {
    /**
     * Initial scale is capped at maxScale only, so a value below minScale stays until applyZoom or
     * setZoom clamps it.
     */
    private var _scale: MutableFloatState = mutableFloatStateOf(minOf(initialScale, maxScale))
    override val scale: MutableFloatState = _scale

    protected var _offset: MutableFloatState = mutableFloatStateOf(0f)
    override val offset: MutableFloatState = _offset

    private var layoutSize: Float = 0f

    protected fun canOperate() = layoutSize > 0f

    override fun setLayoutSize(size: Float) {
        layoutSize = size
    }

    /**
     * Applies zoom and returns delta
     */
    override fun applyZoom(delta: Float): Float {
        if (!canOperate()) return 0f

        val prev = _scale.floatValue
        // Delta is a factor, not an increment. For example, scale 2 × delta 1.5 gives 3, which is
        // then clamped into minScale..maxScale.
        _scale.floatValue = (_scale.floatValue * delta).coerceIn(minScale, maxScale)
        return _scale.floatValue - prev
    }

    /**
     * Applies scroll and returns delta
     */
    override fun applyOffset(delta: Float): Float {
        if (!canOperate()) return 0f

        return scrollLogic(
            currentBounds = { ((layoutSize * _scale.floatValue - layoutSize) / 2f).coerceAtLeast(0f) },
            currentOffset = { _offset.floatValue },
            currentScale = { _scale.floatValue },
            delta = delta,
            updateOffset = { offset -> _offset.floatValue = offset },
        )
    }

    override fun setZoom(scale: Float) {
        if (!canOperate()) return
        _scale.floatValue = scale.coerceIn(minScale, maxScale)
    }

    override fun setOffset(offset: Float) {
        if (!canOperate()) return
        val range = ((layoutSize * _scale.floatValue - layoutSize) / 2f).coerceAtLeast(0f)
        // The offset is kept within ±range. For example, 150 with range 100 becomes 100.
        _offset.floatValue = offset.coerceIn(-range, range)
    }
}
