/*
 * Gives a composable a speech-bubble look: one bubble outline is filled with the surface color
 * behind the content and stroked with the border color over it, while padding keeps the content
 * clear of the arrow. Each draw pass rebuilds the outline from the alignment, the theme's
 * subcontent corner radius and the target size, and TooltipPathContext.addBubble shapes it.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.tooltip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.theme.cornerRadius

private val ARROW_OFFSET = 12.dp
private val ARROW_WIDTH = 24.dp
private val ARROW_HEIGHT = 12.dp

fun Modifier.bubbleLayout(
    direction: TooltipAlignment,
    borderColor: Color,
    surfaceColor: Color,
    targetSize: Size
): Modifier {
    // Padding comes last in the chain, so both drawing steps see the full outer size, and the
    // bubble, arrow included, spans the padded area around the content.
    return this
        .drawInFrontOf {
            drawPath(
                createTooltipPath(
                    direction,
                    this,
                    MaterialTheme.cornerRadius.subcontent.toPx(),
                    targetSize
                ),
                SolidColor(borderColor),
                style = Stroke(width = 1.dp.toPx())
            )
        }
        .drawBehind {
            drawPath(
                createTooltipPath(
                    direction,
                    this,
                    MaterialTheme.cornerRadius.subcontent.toPx(),
                    targetSize
                ),
                SolidColor(surfaceColor)
            )
        }
        .padding(direction.toPaddingValues())
}

/**
 * Content is drawn first so that onDraw paints over it, which lets the border stroke sit on top of
 * both the fill and the content.
 */
fun Modifier.drawInFrontOf(onDraw: ContentDrawScope.() -> Unit) =
    drawWithContent {
        drawContent()
        onDraw()
    }

/**
 * Adds the arrow height on the side where the arrow sits. For BelowStart this gives 24dp at the
 * top and 12dp on the other three sides, while the Top and Center vertical alignments get no extra
 * vertical space.
 */
private fun TooltipAlignment.toPaddingValues(): PaddingValues {
    return PaddingValues(
        top = if (vertical is TooltipAlignment.Vertical.Below) {
            ARROW_HEIGHT.plus(12.dp)
        } else {
            12.dp
        },
        bottom = if (vertical is TooltipAlignment.Vertical.Above) {
            12.dp.plus(ARROW_HEIGHT)
        } else {
            12.dp
        },
        start = if (horizontal is TooltipAlignment.Horizontal.Right) {
            ARROW_HEIGHT.plus(12.dp)
        } else {
            12.dp
        },
        end = if (horizontal is TooltipAlignment.Horizontal.Left) {
            ARROW_HEIGHT.plus(12.dp)
        } else {
            12.dp
        }
    )
}

@Suppress("LongParameterList")
private fun createTooltipPath(
    tooltipAlignment: TooltipAlignment,
    drawScope: DrawScope,
    cornerShape: Float,
    targetSize: Size,
): Path {
    // Converted with the draw scope's density so the arrow matches the pixel units of the corner
    // radius and the target size.
    val arrowOffsetPx = with(drawScope) { ARROW_OFFSET.toPx() }
    val arrowWidthPx = with(drawScope) { ARROW_WIDTH.toPx() }
    val arrowHeightPx = with(drawScope) { ARROW_HEIGHT.toPx() }

    val context = TooltipPathContext(
        alignment = tooltipAlignment,
        cornerShape = cornerShape,
        arrowOffset = arrowOffsetPx,
        arrowWidth = arrowWidthPx,
        arrowHeight = arrowHeightPx,
        targetWidth = targetSize.width,
        targetHeight = targetSize.height
    )
    return Path().apply {
        context.addBubble(drawScope, this)
    }
}
