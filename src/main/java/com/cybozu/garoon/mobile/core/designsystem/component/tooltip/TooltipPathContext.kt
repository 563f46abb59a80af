/*
 * Builds the outline of a tooltip bubble as one Compose Path: a rounded rectangle inset from the
 * DrawScope bounds on the side where the arrow sits, plus a triangular arrow whose tip reaches
 * that side's edge of the scope. addBubble traces the sides clockwise (left, top, right, bottom),
 * and each side continues from the point where the previous side stopped. Only the left side
 * starts the contour with moveTo. The four offsets derived from the alignment push the body away
 * from the arrow side, and OffsetContext adds those shifts to every point and arc it adds to the
 * path.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.tooltip

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * cornerShape is the side length of the square that bounds each corner arc. arrowOffset is the
 * distance from the body's start or end edge to the arrow base. targetWidth and targetHeight place
 * the arrow tip at the middle of the target.
 */
internal data class TooltipPathContext(
    private val alignment: TooltipAlignment,
    private val cornerShape: Float,
    private val arrowOffset: Float,
    private val arrowWidth: Float,
    private val arrowHeight: Float,
    private val targetWidth: Float,
    private val targetHeight: Float
) {
    /**
     * Space kept above the body for an upward arrow when the tooltip sits below its target. Each
     * of the four offsets is either arrowHeight or zero.
     */
    val topOffset = if (alignment.vertical is TooltipAlignment.Vertical.Below) {
        arrowHeight
    } else {
        0f
    }
    val bottomOffset = if (alignment.vertical is TooltipAlignment.Vertical.Above) {
        arrowHeight
    } else {
        0f
    }
    /**
     * A tooltip to the right of its target has its arrow on the left, so its body starts
     * arrowHeight in from x = 0.
     */
    val leftOffset = if (alignment.horizontal is TooltipAlignment.Horizontal.Right) {
        arrowHeight
    } else {
        0f
    }
    val rightOffset = if (alignment.horizontal is TooltipAlignment.Horizontal.Left) {
        arrowHeight
    } else {
        0f
    }

    /**
     * The calls must stay in this order, because every side after the first adds lineTo and arcTo
     * segments from the previous side's end point.
     */
    fun addBubble(scope: DrawScope, path: Path) {
        addLeftSide(scope, path)
        addTopSide(scope, path)
        addRightSide(scope, path)
        addBottomSide(scope, path)
    }

    /**
     * Starts a context that shifts each point by x and y from the scope origin.
     */
    private fun withOffset(
        scope: DrawScope,
        path: Path,
        x: Float = 0f,
        y: Float = 0f,
        block: OffsetContext.() -> Unit
    ) = OffsetContext(path, x, y).block()

    // Nested offset: adds x and y on top of the enclosing context's offset.
    private fun withOffset(
        offset: OffsetContext,
        path: Path,
        x: Float = 0f,
        y: Float = 0f,
        block: OffsetContext.() -> Unit
    ) = OffsetContext(path, offset.xOffset + x, offset.yOffset + y).block()

    private fun addLeftSide(scope: DrawScope, path: Path) {
        withOffset(scope, path, leftOffset) {
            withOffset(this, path, y = -bottomOffset) {
                // Begins at the bottom-left, just right of the corner. The arc then sweeps from 90
                // to 180 degrees, that is from the bottom of the corner oval to its left, because
                // Compose angles grow clockwise with y pointing down.
                moveTo(cornerShape, scope.size.height)

                arcTo(Rect(
                    Offset(0f, scope.size.height - cornerShape),
                    Size(cornerShape, cornerShape)
                ), 90f, 90f, false)
            }
            withOffset(this, path, y = topOffset) {
                // The left side is drawn upward, so the arrow base runs from its lower end to its
                // upper end. For example, with leftOffset 8, no vertical shift, arrowOffset 12,
                // arrowWidth 16 and targetHeight 40, the points are (8,28), (0,20) and (8,12).
                if (alignment == TooltipAlignment.TopRight) {
                    lineTo(0f, arrowOffset + arrowWidth)
                    // The net x is -leftOffset + leftOffset = 0, so the tip lands on the scope's
                    // left edge.
                    lineTo(-leftOffset, targetHeight / 2f)
                    lineTo(0f, arrowOffset)
                } else if (alignment == TooltipAlignment.CenterRight) {
                    lineTo(0f, scope.center.y + arrowWidth / 2f)
                    lineTo(-leftOffset, scope.center.y)
                    lineTo(0f, scope.center.y - arrowWidth / 2f)
                }

                lineTo(0f, cornerShape)
                arcTo(Rect(Offset(0f, 0f), Size(cornerShape, cornerShape)), 180f, 90f, false)
            }
        }
    }

    private fun addTopSide(scope: DrawScope, path: Path) {
        // Only the Below alignments put an arrow on this side. The tip y is -topOffset plus the
        // topOffset shift, which is 0, the top edge of the scope.
        if (alignment == TooltipAlignment.BelowEnd) {
            withOffset(scope, path, y = topOffset) {
                // For BelowEnd the arrow is measured from the right edge. With width 200,
                // arrowOffset 12, arrowWidth 16 and targetWidth 40, the base runs from 172 to 188
                // and the tip sits at 180.
                lineTo(scope.size.width - (arrowOffset + arrowWidth), 0f)
                lineTo(scope.size.width - targetWidth / 2f, -topOffset)
                lineTo(scope.size.width - arrowOffset, 0f)
                lineTo(scope.size.width - cornerShape, 0f)
            }
        } else if (alignment == TooltipAlignment.BelowStart) {
            withOffset(scope, path, y = topOffset) {
                lineTo(arrowOffset, 0f)
                lineTo(targetWidth / 2f, -topOffset)
                lineTo(arrowOffset + arrowWidth, 0f)
                lineTo(scope.size.width - cornerShape, 0f)
            }
        } else if (alignment == TooltipAlignment.BelowCenter) {
            withOffset(scope, path, y = topOffset) {
                lineTo(scope.size.width / 2f - arrowWidth / 2f, 0f)
                lineTo(scope.size.width / 2f, -topOffset)
                lineTo(scope.size.width / 2f + arrowWidth / 2f, 0f)
                lineTo(scope.size.width - cornerShape, 0f)
            }
        } else {
            withOffset(scope, path, -rightOffset, topOffset) {
                lineTo(scope.size.width - cornerShape, 0f)
            }
        }
    }

    private fun addRightSide(scope: DrawScope, path: Path) {
        // The top-right corner sweeps from 270 to 360 degrees, from the top of the oval to its
        // right.
        withOffset(scope, path, -rightOffset, topOffset) {
            arcTo(Rect(
                Offset(scope.size.width - cornerShape, 0f),
                Size(cornerShape, cornerShape)
            ), 270f, 90f, false)
        }
        withOffset(scope, path, y = -bottomOffset) {
            withOffset(this, path, -rightOffset) {
                if (alignment == TooltipAlignment.TopLeft) {
                    lineTo(scope.size.width, arrowOffset)
                    // The tip x comes to width + rightOffset - rightOffset = width, so the tip
                    // touches the scope's right edge.
                    lineTo(scope.size.width + rightOffset, targetHeight / 2f)
                    lineTo(scope.size.width, arrowOffset + arrowWidth)
                } else if (alignment == TooltipAlignment.CenterLeft) {
                    lineTo(scope.size.width, scope.center.y - arrowWidth / 2f)
                    lineTo(scope.size.width + rightOffset, scope.center.y)
                    lineTo(scope.size.width, scope.center.y + arrowWidth / 2f)
                }

                lineTo(scope.size.width, scope.size.height - cornerShape)
                arcTo(Rect(
                    Offset(scope.size.width - cornerShape, scope.size.height - cornerShape),
                    Size(cornerShape, cornerShape)
                ), 0f, 90f, false)
            }
        }
    }

    private fun addBottomSide(scope: DrawScope, path: Path) {
        // The bottom is drawn from right to left, so each arrow lists its right base point first
        // and ends the side at the bottom-left corner's start.
        if (alignment == TooltipAlignment.AboveEnd) {
            withOffset(scope, path, y = -bottomOffset) {
                lineTo(scope.size.width - arrowOffset, scope.size.height)
                lineTo(
                    scope.size.width - targetWidth / 2f,
                    scope.size.height + bottomOffset
                )
                lineTo(
                    scope.size.width - (arrowOffset + arrowWidth),
                    scope.size.height
                )
                lineTo(cornerShape, scope.size.height)
            }
        } else if (alignment == TooltipAlignment.AboveStart) {
            withOffset(scope, path, y = -bottomOffset) {
                lineTo(arrowOffset + arrowWidth, scope.size.height)
                // The tip y is height + bottomOffset - bottomOffset, so it falls on the scope's
                // bottom edge.
                lineTo(targetWidth / 2f, scope.size.height + bottomOffset)
                lineTo(arrowOffset, scope.size.height)
                lineTo(cornerShape, scope.size.height)
            }
        } else if (alignment == TooltipAlignment.AboveCenter) {
            withOffset(scope, path, y = -bottomOffset) {
                lineTo(scope.size.width / 2f + arrowWidth / 2f, scope.size.height)
                lineTo(scope.size.width / 2f, scope.size.height + bottomOffset)
                lineTo(scope.size.width / 2f - arrowWidth / 2f, scope.size.height)
                lineTo(cornerShape, scope.size.height)
            }
        } else {
            // With no arrow, the side is one line back toward the point where addLeftSide began.
            withOffset(scope, path, leftOffset, -bottomOffset) {
                lineTo(cornerShape, scope.size.height)
            }
        }
    }

    // Path operations translated by the given x and y offsets.
    private data class OffsetContext(
        private val path: Path,
        val xOffset: Float,
        val yOffset: Float
    ) {
        fun moveTo(x: Float, y: Float) = path.moveTo(x + xOffset, y + yOffset)

        fun lineTo(x: Float, y: Float) = path.lineTo(x + xOffset, y + yOffset)

        fun arcTo(
            rect: Rect,
            startAngleDegrees: Float,
            sweepAngleDegrees: Float,
            forceMoveTo: Boolean
        ) {
            // Only the rect's top-left corner is shifted, and its size stays the same. Because
            // forceMoveTo is false, the path joins the current point to the arc's start with a
            // straight line instead of starting a new contour.
            path.arcTo(
                rect = Rect(Offset(rect.left + xOffset, rect.top + yOffset), rect.size),
                startAngleDegrees,
                sweepAngleDegrees,
                forceMoveTo
            )
        }
    }
}
