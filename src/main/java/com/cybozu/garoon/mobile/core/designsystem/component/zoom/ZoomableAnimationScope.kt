package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.ui.geometry.Offset

/** A scope for transform animation, which gets invoked on every frame with new zoom and offset. */
interface ZoomableAnimationScope {
  /**
   * A zoom value with which the transform animation has started.
   */
  val initialZoom: Float

  /**
   * [Offset] value with which the transform animation has started.
   */
  val initialOffset: Offset

  /**
   * Current zoom value. The value will be updated on every frame in order to interpolate between the [initialZoom]
   * and [targetZoom].
   */
  val zoom: Float

  /**
   * Current [Offset] value. The value will be updated on every frame in order to interpolate between the
   * [initialOffset] and [targetOffset].
   */
  val offset: Offset

  /**
   * A zoom value with which the transform animation is ending.
   */
  val targetZoom: Float

  /**
   * [Offset] value with which the transform animation is ending.
   */
  val targetOffset: Offset
}
