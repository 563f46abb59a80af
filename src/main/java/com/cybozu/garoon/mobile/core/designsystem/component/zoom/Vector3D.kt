/*
 * Packs a pan offset and a zoom factor into one value, so that Compose can animate all three
 * numbers together as a single state.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.TwoWayConverter

internal data class Vector3D(
  val offsetX: Float,
  val offsetY: Float,
  val zoom: Float,
) {
  companion object {
    /**
     * Maps offsetX, offsetY and zoom to v1, v2 and v3 in that order, and reads them back in the
     * same order.
     */
    val vectorConverter =
      TwoWayConverter<Vector3D, AnimationVector3D>(
        convertToVector = { AnimationVector3D(it.offsetX, it.offsetY, it.zoom) },
        convertFromVector = { Vector3D(it.v1, it.v2, it.v3) },
      )
  }
}
