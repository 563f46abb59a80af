/*
 * Holds the fixed start and target values of a zoom-and-offset animation. The mutable current
 * values begin at the start and back the zoom and offset that readers see on each frame.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.ui.geometry.Offset

internal data class ZoomableAnimationScopeImpl(
  override val initialOffset: Offset,
  override val initialZoom: Float,
  override val targetOffset: Offset,
  override val targetZoom: Float,
) : ZoomableAnimationScope {
  /**
   * These are declared in the class body, so data-class equals, hashCode and copy ignore them.
   */
  var currentOffset: Offset = initialOffset
  var currentZoom: Float = initialZoom

  override val zoom: Float
    get() = currentZoom
  override val offset: Offset
    get() = currentOffset
}
