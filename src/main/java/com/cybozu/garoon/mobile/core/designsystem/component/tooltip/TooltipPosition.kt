/*
 * Works out where a tooltip sits relative to its anchor target. rememberTooltipPosition takes the
 * caller's alignment, or derives one from which half of the screen holds the target. It then turns
 * that alignment into a BiasAlignment for the parent box plus a pixel offset measured from the
 * aligned parent edge, so the tooltip lands beside the target. The result is cached and rebuilt
 * only when density, screen size, parent size, target geometry or the requested alignment changes.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.tooltip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.dp

data class TooltipPosition(
    val alignment: Alignment,
    val tooltipAlignment: TooltipAlignment,
    val offsetFromBaseline: IntOffset,
)

@Composable
fun rememberTooltipPosition(
    parentSize: IntSize,
    targetPositionInWindow: Offset,
    targetRectInParent: Rect,
    alignment: TooltipAlignment? = null,
): TooltipPosition {
    val density = LocalDensity.current
    /**
     * Screen size is converted from dp to pixels so the midpoint comparison uses the same unit as
     * the target's window coordinates.
     */
    val screenWidth: Float = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
    val screenHeight: Float = with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
    return remember(
        density,
        screenHeight,
        screenWidth,
        parentSize,
        targetPositionInWindow,
        targetRectInParent,
        alignment
    ) {
        // A non-null alignment argument bypasses the screen-half check entirely.
        val tooltipAlignment: TooltipAlignment = alignment ?: calculateTooltipAlignment(
            Size(
                width = screenWidth,
                height = screenHeight
            ),
            targetPositionInWindow
        )
        val offset = calculateTooltipOffset(
            tooltipAlignment = tooltipAlignment,
            parentSize = parentSize,
            targetRectInParent = targetRectInParent
        )
        TooltipPosition(
            alignment = tooltipAlignment.toAlignment(),
            tooltipAlignment = tooltipAlignment,
            offsetFromBaseline = offset.toIntOffset()
        )
    }
}

/**
 * Start and Right both anchor at the parent's left edge, and End and Left anchor at the right
 * edge. Top and Below anchor at the top, and Above at the bottom. Right and Below therefore share
 * a starting edge with Start and Top, and differ from them only through the offset.
 */
private fun TooltipAlignment.toAlignment(): Alignment {
    val horizontalBias: Float = when (horizontal) {
        TooltipAlignment.Horizontal.Start, TooltipAlignment.Horizontal.Right -> -1f
        TooltipAlignment.Horizontal.Center -> 0f
        TooltipAlignment.Horizontal.End, TooltipAlignment.Horizontal.Left -> 1f
    }
    val verticalBias: Float = when (vertical) {
        TooltipAlignment.Vertical.Top, TooltipAlignment.Vertical.Below -> -1f
        TooltipAlignment.Vertical.Center -> 0f
        TooltipAlignment.Vertical.Above -> 1f
    }
    return BiasAlignment(
        horizontalBias = horizontalBias,
        verticalBias = verticalBias
    )
}

private fun calculateTooltipAlignment(
    screenSize: Size,
    targetPositionInWindow: Offset
): TooltipAlignment {
    // Left of the horizontal midpoint counts as start. isAbove is true when the target lies below
    // the vertical midpoint.
    val start = targetPositionInWindow.x < screenSize.width / 2
    // With a 1080 by 2000 px screen, a target at (300, 1500) gives start = true and top = true.
    val top = targetPositionInWindow.y > screenSize.height / 2
    return TooltipAlignment(
        isAbove = top,
        isStart = start
    )
}

private fun calculateTooltipOffset(
    tooltipAlignment: TooltipAlignment,
    parentSize: IntSize,
    targetRectInParent: Rect
): TooltipOffset {
    // Take a parent 1000 px wide and a target spanning 100 to 300. Start gives +100, and End gives
    // -(1000 - 300) = -700, which lines up the tooltip edge with the matching target edge.
    val x = when (tooltipAlignment.horizontal) {
        TooltipAlignment.Horizontal.Start -> {
            fromStart {
                // Rect coordinates are Float and toInt truncates them toward zero, so sub-pixel
                // positions are dropped.
                targetRectInParent.left.toInt()
            }
        }

        TooltipAlignment.Horizontal.End -> {
            fromEnd {
                (parentSize.width - targetRectInParent.right.toInt())
            }
        }

        // In the same example, the target center at 200 minus the parent center at 500 gives -300
        // from the centered position.
        TooltipAlignment.Horizontal.Center -> {
            fromCenter {
                targetRectInParent.center.x.toInt() - parentSize.center.x
            }
        }

        // Left adds the target width: -(700 + 200) = -900. The tooltip's right side then reaches
        // the target's left edge at 100, so the tooltip sits to the target's left.
        TooltipAlignment.Horizontal.Left -> {
            val distance = (targetRectInParent.right - targetRectInParent.left).toInt()
            fromEnd {
                (parentSize.width - targetRectInParent.right.toInt()) + distance
            }
        }

        // Right measures from the parent's left edge to the target's right edge, here +300, so the
        // tooltip begins where the target ends.
        TooltipAlignment.Horizontal.Right -> {
            fromStart {
                targetRectInParent.right.toInt()
            }
        }
    }
    // Take a parent 2000 px tall and a target spanning 500 to 600. Above gives -(2000 - 600 + 100)
    // = -1500, which is 1500 px up from the parent's bottom, at the target's top.
    val y = when (tooltipAlignment.vertical) {
        TooltipAlignment.Vertical.Above -> {
            val distance = (targetRectInParent.bottom - targetRectInParent.top).toInt()
            fromBottom {
                (parentSize.height - targetRectInParent.bottom.toInt() + distance)
            }
        }

        // In the same example, 550 - 1000 = -450. The parent height is halved with integer
        // division.
        TooltipAlignment.Vertical.Center -> {
            fromCenter {
                (targetRectInParent.center.y.toInt() - parentSize.height / 2)
            }
        }

        // Top keeps the tooltip's top level with the target's top, here at +500.
        TooltipAlignment.Vertical.Top -> {
            fromTop {
                targetRectInParent.top.toInt()
            }
        }

        // Below adds the target height to its top, 500 + 100 = 600, which places the tooltip's top
        // at the target's bottom.
        TooltipAlignment.Vertical.Below -> {
            fromTop {
                targetRectInParent.top.toInt() + (targetRectInParent.bottom - targetRectInParent.top).toInt()
            }
        }
    }
    return TooltipOffset(
        x = x,
        y = y
    )
}

/**
 * These wrappers pass the lambda straight to the TooltipOffset.Offset factories, which call it
 * once.
 */
private fun fromStart(offset: () -> Int): TooltipOffset.Offset = TooltipOffset.Offset.fromStart(offset)

private fun fromEnd(offset: () -> Int): TooltipOffset.Offset = TooltipOffset.Offset.fromEnd(offset)

private fun fromTop(offset: () -> Int): TooltipOffset.Offset = TooltipOffset.Offset.fromTop(offset)

private fun fromCenter(offset: () -> Int): TooltipOffset.Offset = TooltipOffset.Offset.fromCenter(offset)

private fun fromBottom(offset: () -> Int): TooltipOffset.Offset = TooltipOffset.Offset.fromBottom(offset)
