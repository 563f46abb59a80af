/*
 * Bundles a tooltip state with its content so that Anchor() can render them later through Tooltip.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.tooltip

import androidx.compose.runtime.Composable

data class AnchoredTooltip(
    private val state: TooltipState,
    private val content: @Composable () -> Unit
) {
    @Composable
    fun Anchor() {
        Tooltip(state, content = content)
    }
}
