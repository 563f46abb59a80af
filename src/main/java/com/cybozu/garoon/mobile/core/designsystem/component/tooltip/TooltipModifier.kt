/*
 * After each layout pass, copies the anchored element's geometry (its parent's size, its window
 * position and its bounds in the parent) into a TooltipStateImpl for Tooltip to read.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.tooltip

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow

fun Modifier.anchoredTooltip(
  tooltipState: TooltipState,
): Modifier = onGloballyPositioned { coordinates ->
  when (tooltipState) {
    is TooltipStateImpl -> {
      // This is null when the element has no parent coordinates.
      tooltipState.parentSize = coordinates.parentCoordinates?.size
      tooltipState.targetPositionInWindow = coordinates.positionInWindow()
      tooltipState.targetRectInParent = coordinates.boundsInParent()
    }
  }
}
