/*
 * scrollBy takes a two-dimensional Offset delta and returns an Offset to the caller.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.ui.geometry.Offset

/**
 * ズーム可能なコンテンツからスクロール量を [scrollBy] で受け渡すための Scope。
 */
interface ZoomableScrollScope {
    fun scrollBy(delta: Offset): Offset
}
