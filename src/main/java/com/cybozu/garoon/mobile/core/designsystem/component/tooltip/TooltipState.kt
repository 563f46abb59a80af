/*
 * Exposes a tooltip's show and hide controls through a two-method interface, while internal code
 * also reads and writes the anchor geometry. Every field is Compose snapshot state, so composables
 * that read them recompose when they change.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.tooltip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

interface TooltipState {
    fun show()
    fun hide()
}

/**
 * Visibility plus the anchor geometry that Modifier.anchoredTooltip writes; Tooltip shows only
 * once the anchor has been positioned.
 */
internal class TooltipStateImpl(isVisible: Boolean) : TooltipState {
    /**
     * The private setter means only show and hide can change visibility.
     */
    var isVisible by mutableStateOf(isVisible)
        private set
    var parentSize by mutableStateOf<IntSize?>(null)
    var targetPositionInWindow by mutableStateOf<Offset?>(null)
    var targetRectInParent by mutableStateOf<Rect?>(null)

    /**
     * parentSize is not part of this check, so it may still be null when this returns true.
     */
    val isAnchored: Boolean
        get() = targetPositionInWindow != null && targetRectInParent != null

    override fun show() {
        isVisible = true
    }

    override fun hide() {
        isVisible = false
    }
}

@Composable
public fun rememberTooltipState(isVisible: Boolean = false): TooltipState = remember { TooltipStateImpl(isVisible) }
