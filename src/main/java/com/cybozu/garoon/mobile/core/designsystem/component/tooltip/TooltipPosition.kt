package com.cybozu.garoon.mobile.core.designsystem.component.tooltip

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset

/**
 * alignment places the tooltip in the parent; offsetFromBaseline then shifts it from that spot.
 */
data class TooltipPosition(
    val alignment: Alignment,
    val tooltipAlignment: TooltipAlignment,
    val offsetFromBaseline: IntOffset,
)
