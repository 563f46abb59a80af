package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.runtime.FloatState

interface ZoomableOffsetHolder {
    val scale: FloatState
    val offset: FloatState

    fun setLayoutSize(size: Float)
    /**
     * applyZoom and applyOffset return the change actually applied after clamping.
     */
    fun applyZoom(delta: Float): Float
    fun applyOffset(delta: Float): Float

    fun setZoom(scale: Float)
    fun setOffset(offset: Float)
}
