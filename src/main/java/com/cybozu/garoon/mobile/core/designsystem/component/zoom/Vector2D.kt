package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TwoWayConverter

/**
 * Value type of the fling decay: x and y map to v1 and v2, so one decay moves both axes together.
 */
internal data class Vector2D(
    val x: Float,
    val y: Float,
) {
    companion object {
        val vectorConverter =
            TwoWayConverter<Vector2D, AnimationVector2D>(
                convertToVector = { AnimationVector2D(it.x, it.y) },
                convertFromVector = { Vector2D(it.v1, it.v2) },
            )
    }
}
