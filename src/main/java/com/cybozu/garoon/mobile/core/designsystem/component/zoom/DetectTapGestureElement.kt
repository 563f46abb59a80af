/*
 * Wraps a double-tap callback. Create builds a DetectTapGestureModifierNode once, and update
 * replaces only its callback, so the node's pointer input handling stays attached.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

/**
 * ダブルタップの検出をする。
 * [onDoubleTap] ダブルタップされた際にタップ位置とともに呼ばれる。
 */
internal data class DetectTapGestureElement(
    val onDoubleTap: (Offset) -> Unit,
) : ModifierNodeElement<DetectTapGestureModifierNode>() {
    override fun create(): DetectTapGestureModifierNode = DetectTapGestureModifierNode(
        onDoubleTap = onDoubleTap,
    )

    /**
     * Runs when an element holding a different lambda replaces this one.
     */
    override fun update(node: DetectTapGestureModifierNode) {
        node.onDoubleTap = onDoubleTap
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "onDoubleTap"
        properties["onDoubleTap"] = onDoubleTap
    }
}
