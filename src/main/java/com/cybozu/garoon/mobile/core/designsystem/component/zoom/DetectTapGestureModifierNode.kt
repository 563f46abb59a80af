/*
 * Detects double taps by delegating to a suspending pointer input node that runs
 * detectTapGestures, forwarding every pointer event and cancellation to it.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize

internal data class DetectTapGestureModifierNode(
    var onDoubleTap: (Offset) -> Unit,
) : DelegatingNode(), PointerInputModifierNode {

    val pointerInputNode = delegate(
        SuspendingPointerInputModifierNode {
            detectTapGestures(
                onDoubleTap = { onDoubleTap(it) },
            )
        },
    )

    /**
     * Every pass of every event goes to the delegate, which feeds detectTapGestures.
     */
    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        pointerInputNode.onPointerEvent(pointerEvent, pass, bounds)
    }

    override fun onCancelPointerInput() {
        pointerInputNode.onCancelPointerInput()
    }
}
