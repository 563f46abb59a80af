/*
 * Pointer-input loop that turns multi-touch movement into pan, zoom and rotation changes. Each
 * gesture starts with fresh totals. Until the touch slop is passed, changes are only summed. After
 * that, each event's own changes are reported and its moved pointers are consumed. The loop ends
 * when all pointers lift or when some change arrives already consumed, and `onGestureEnd` then
 * runs exactly once.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged
import kotlin.math.PI
import kotlin.math.abs

/**
 * Like foundation's detectTransformGestures, with a call when the first finger goes down
 * ([onGestureStart]) and when the last one lifts or the gesture is consumed elsewhere
 * ([onGestureEnd]); [onGesture] also gets the uptime of the event, for velocity tracking.
 * Changes are reported only once the movement has passed the touch slop.
 */
internal suspend fun PointerInputScope.detectTransformGestures(
    onGestureStart: () -> Unit,
    onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float, timeMillis: Long) -> Unit,
    onGestureEnd: () -> Unit,
) {
    // The variables below are per gesture, so nothing carries over between touches.
    awaitEachGesture {
        var rotation = 0f
        var zoom = 1f
        var pan = Offset.Zero
        var pastTouchSlop = false
        val touchSlop = viewConfiguration.touchSlop

        // The first down is accepted even if another handler consumed it, so `onGestureStart`
        // always pairs with `onGestureEnd`.
        awaitFirstDown(requireUnconsumed = false)
        onGestureStart()
        do {
            val event = awaitPointerEvent()
            // Checked before this loop consumes anything, so only consumption by other handlers
            // ends the gesture.
            val canceled = event.changes.any { it.isConsumed }
            if (!canceled) {
                val zoomChange = event.calculateZoom()
                val rotationChange = event.calculateRotation()
                val panChange = event.calculatePan()

                if (!pastTouchSlop) {
                    zoom *= zoomChange
                    rotation += rotationChange
                    pan += panChange

                    val centroidSize = event.calculateCentroidSize(useCurrent = false)
                    // Zoom is converted to pixels at the centroid radius; for example, a total
                    // zoom of 1.1 with a centroid size of 100 gives 10.
                    val zoomMotion = abs(1 - zoom) * centroidSize
                    // Degrees become arc length at the centroid radius; for example, 5° with a
                    // size of 100 gives about 8.7 pixels.
                    val rotationMotion = abs(rotation * PI.toFloat() * centroidSize / 180f)
                    val panMotion = pan.getDistance()

                    if (zoomMotion > touchSlop || rotationMotion > touchSlop || panMotion > touchSlop) {
                        pastTouchSlop = true
                    }
                }

                if (pastTouchSlop) {
                    val centroid = event.calculateCentroid(useCurrent = false)
                    // Events that change nothing are not reported, though their moved pointers are
                    // still consumed below.
                    if (rotationChange != 0f || zoomChange != 1f || panChange != Offset.Zero) {
                        // The timestamp comes from the first pointer change of the event.
                        onGesture(centroid, panChange, zoomChange, rotationChange, event.changes.first().uptimeMillis)
                    }
                    // Only pointers that actually moved are consumed, so pressed-but-still
                    // pointers stay unconsumed.
                    event.changes.forEach {
                        if (it.positionChanged()) {
                            it.consume()
                        }
                    }
                }
            }
        } while (!canceled && event.changes.any { it.pressed })
        // Reached after all fingers lift or after another handler consumes a change.
        onGestureEnd()
    }
}
