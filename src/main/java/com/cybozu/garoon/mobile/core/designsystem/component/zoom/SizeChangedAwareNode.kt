/*
 * Passes each remeasured layout size to the callback, changed from whole pixels to a float Size.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

internal data class SizeChangedAwareNode(var onSizeChanged: (Size) -> Unit) : Modifier.Node(),
    LayoutAwareModifierNode {
    override fun onRemeasured(size: IntSize) {
        onSizeChanged(size.toSize())
    }
}
