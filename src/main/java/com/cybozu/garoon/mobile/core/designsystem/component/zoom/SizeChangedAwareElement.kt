/*
 * Modifier element for SizeChangedAwareNode. When the element changes, the existing node gets the
 * new callback instead of being replaced.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

/**
 * Data-class equality on the lambda decides whether Compose calls update.
 */
internal data class SizeChangedAwareElement(val onSizeChanged: (Size) -> Unit) :
    ModifierNodeElement<SizeChangedAwareNode>() {
    override fun create(): SizeChangedAwareNode = SizeChangedAwareNode(onSizeChanged)
    override fun update(node: SizeChangedAwareNode) {
        node.onSizeChanged = onSizeChanged
    }

    /**
     * Shows the callback in the layout inspector.
     */
    override fun InspectorInfo.inspectableProperties() {
        name = "onSizeChanged"
        properties["onSizeChanged"] = onSizeChanged
    }
}
