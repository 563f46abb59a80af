/*
 * Turns raw pointer input into transform-gesture callbacks. A delegated suspending pointer-input
 * node runs detectTransformGestures. This node hands every pointer event and cancellation to that
 * node, which then calls the three callback properties.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize

/**
 * As a data class, two instances are equal only when all three callback lambdas are equal.
 */
internal data class DetectTransformGestureModifierNode(
    var onGestureStart: () -> Unit,
    var onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float, timeMillis: Long) -> Unit,
    var onGestureEnd: () -> Unit,
) : DelegatingNode(),
    PointerInputModifierNode {

    /**
     * delegate() attaches the suspending node to this node, so it is attached and detached along
     * with it.
     */
    val pointerInputNode = delegate(
        SuspendingPointerInputModifierNode {
            // The callback properties are read on each call, so reassigning them also reaches a
            // detector already running.
            detectTransformGestures(
                onGestureStart = { onGestureStart() },
                onGesture = { centroid, pan, zoom, rotation, timeMillis ->
                    onGesture(centroid, pan, zoom, rotation, timeMillis)
                },
                onGestureEnd = { onGestureEnd() },
            )
        },
    )

    /**
     * Cancellation goes to the delegated node, which holds the running detector.
     */
    override fun onCancelPointerInput() {
        pointerInputNode.onCancelPointerInput()
    }

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        pointerInputNode.onPointerEvent(pointerEvent, pass, bounds)
    }
}
