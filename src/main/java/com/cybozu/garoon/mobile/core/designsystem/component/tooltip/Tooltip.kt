/*
 * Shows a tooltip bubble in a Popup placed next to an anchor whose geometry the anchoredTooltip
 * modifier writes into the same TooltipStateImpl. The tooltip uses that stored geometry and the
 * optional alignment to compute its placement through rememberTooltipPosition. TooltipFrame then
 * draws the bubble and gives the caller's content a default content color. Any state that is not a
 * TooltipStateImpl renders nothing.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.tooltip

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors

@Composable
fun Tooltip(
  state: TooltipState,
  modifier: Modifier = Modifier,
  alignment: TooltipAlignment? = null,
  onDismissRequest: (() -> Unit)? = null,
  popupProperties: PopupProperties = PopupProperties(),
  content: @Composable () -> Unit,
) {
  when (state) {
    is TooltipStateImpl -> {
      // The alpha targets 1 only when the state is both visible and anchored, and fades over 500
      // ms.
      val alpha by animateFloatAsState(
        targetValue = if (state.isVisible && state.isAnchored) 1f else 0f,
        animationSpec = tween(500),
        label = "TooltipAlpha",
      )

      // Nothing is composed until the state is visible and anchored.
      if (!state.isVisible || !state.isAnchored) return

      // Geometry that has not been recorded yet falls back to zero sizes and offsets, so the
      // placement code never receives null.
      val parentSize = state.parentSize ?: IntSize.Zero
      val anchorOffset = state.targetPositionInWindow ?: Offset.Zero
      val anchorBounds = state.targetRectInParent ?: Rect.Zero

      val tooltipPosition = rememberTooltipPosition(
        parentSize = parentSize,
        targetPositionInWindow = anchorOffset,
        targetRectInParent = anchorBounds,
        alignment = alignment,
      )
      // Keyed on the state and the callback so the Popup gets a stable lambda. The state is hidden
      // before the caller's own callback runs.
      val onDismiss: () -> Unit = remember(state, onDismissRequest) {
        {
          state.hide()
          onDismissRequest?.invoke()
        }
      }

      Popup(
        alignment = tooltipPosition.alignment,
        offset = tooltipPosition.offsetFromBaseline,
        onDismissRequest = onDismiss,
        properties = popupProperties,
      ) {
        // The target size comes from the anchor's bounds in its parent, or Size.Zero when no
        // bounds have been recorded.
        TooltipFrame(
          modifier = modifier.alpha(alpha),
          alignment = tooltipPosition.tooltipAlignment,
          targetSize = state.targetRectInParent?.size ?: Size.Zero,
          content = content,
        )
      }
    }
  }
}

@Composable
private fun TooltipFrame(
  modifier: Modifier = Modifier,
  alignment: TooltipAlignment,
  targetSize: Size,
  content: @Composable () -> Unit,
) {
  val surfaceColor = MaterialTheme.colorScheme.surface
  val backgroundColor = MaterialTheme.extendColors.neutral5

  Box(
    modifier = modifier.bubbleLayout(alignment, backgroundColor, surfaceColor, targetSize),
  ) {
    // The caller's content defaults to onSurface unless it sets its own color.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
      content()
    }
  }
}

/**
 * A new AnchoredTooltip is created only when the state or the content lambda changes.
 */
@Composable
fun rememberAnchoredTooltip(
  state: TooltipState,
  content: @Composable () -> Unit,
): AnchoredTooltip = remember(state, content) {
  AnchoredTooltip(state = state, content = content)
}
