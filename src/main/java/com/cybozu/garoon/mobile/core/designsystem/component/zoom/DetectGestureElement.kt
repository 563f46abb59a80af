/*
 * Builds and keeps current a DetectTransformGestureModifierNode from three callbacks for the
 * start, progress and end of a multi-touch transform gesture. Compose calls create when the
 * element is first attached. When a new element instance differs, Compose calls update instead, so
 * the same node receives the new callbacks. Being a data class, equality of the three lambdas
 * decides whether update runs.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

/**
 * 2本指操作(Pinch/Zoom/Rotate)の検出をする。
 * [onGestureStart] 操作が開始した際に呼ばれる。
 * [onGesture] 操作中に実行される。centroid, offsetChange, scaleChange, rotationChange, timeMillis がtransactionとして呼ばれる。
 * [onGestureEnd] 操作が終了した際に呼ばれる。
 */
internal data class DetectGestureElement(
    val onGestureStart: () -> Unit,
    val onGesture: (
        centroid: Offset,
        offsetChange: Offset,
        scaleChange: Float,
        rotationChange: Float,
        timeMillis: Long,
    ) -> Unit,
    val onGestureEnd: () -> Unit,
) : ModifierNodeElement<DetectTransformGestureModifierNode>() {
    override fun create(): DetectTransformGestureModifierNode = DetectTransformGestureModifierNode(
        onGestureStart = onGestureStart,
        onGesture = onGesture,
        onGestureEnd = onGestureEnd,
    )

    /**
     * Reassigns the node's vars so the existing node, not a new one, invokes the latest lambdas on
     * later events.
     */
    override fun update(node: DetectTransformGestureModifierNode) {
        node.onGestureStart = onGestureStart
        node.onGesture = onGesture
        node.onGestureEnd = onGestureEnd
    }

    /**
     * Exposes the three callbacks to the layout inspector under the name onGesture.
     */
    override fun InspectorInfo.inspectableProperties() {
        name = "onGesture"
        properties["onGestureStart"] = onGestureStart
        properties["onGesture"] = onGesture
        properties["onGestureEnd"] = onGestureEnd
    }
}
