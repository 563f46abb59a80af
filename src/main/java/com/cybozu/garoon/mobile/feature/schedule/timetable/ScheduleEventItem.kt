/*
 * Draws one schedule event as a clickable row with rounded corners that holds its title text.
 * Selection changes only the border: a thick, dashed outline in the dark text color replaces the
 * thin, solid border. The singleLine flag sets both the top padding and whether the title wraps.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedLabelSmall
import com.cybozu.garoon.mobile.feature.schedule.ScheduleTitle

@Composable
fun ScheduleEventItem(
    isSelected: Boolean,
    title: ScheduleTitle,
    singleLine: Boolean,
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    backgroundColor: Color = MaterialTheme.extendColors.typecolor1MildBackground,
    borderColor: Color = MaterialTheme.extendColors.typecolor1MildBorder,
    onClick: () -> Unit = {},
) {
    // When selected, the caller's borderColor is ignored, so every selected item shares one
    // outline color.
    val currentBorderColor =
        if (isSelected) {
            MaterialTheme.extendColors.darkText
        } else {
            borderColor
        }

    val density = LocalDensity.current
    val stroke =
        with(density) {
            // The width is doubled because drawRoundRect centers the stroke on the edge and the
            // earlier clip cuts off its outer half. This leaves a visible border of 3.dp when
            // selected or 1.dp otherwise.
            val strokeWidth = if (isSelected) 3.dp else 1.dp
            Stroke(
                width = strokeWidth.toPx() * 2,
                pathEffect =
                    if (isSelected) {
                        // Dashes and gaps are each 10 raw pixels from phase 0, so their length
                        // does not scale with density.
                        PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                    } else {
                        null
                    },
            )
        }

    // The clip comes first so that both the background and the border are cut to the 4.dp corners.
    // The padding comes after clickable so that the padding is still part of the click area.
    Row(
        modifier =
            modifier
                .clip(RoundedCornerShape(4.dp))
                .background(backgroundColor)
                .drawBehind {
                    drawRoundRect(
                        color = currentBorderColor,
                        cornerRadius = CornerRadius(4.dp.toPx()),
                        style = stroke,
                    )
                }.clickable(
                    onClick = onClick,
                ).padding(
                    start = 2.dp,
                    top = if (singleLine) 0.dp else 1.dp,
                    end = 0.dp,
                    bottom = 0.dp,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = verticalAlignment,
    ) {
        // When singleLine is false, maxLines is Int.MAX_VALUE, so the title can wrap to as many
        // lines as the row's height allows.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = title.displayTitle(),
            color = title.textColor(),
            maxLines = if (singleLine) 1 else Int.MAX_VALUE,
            inlineContent = ScheduleTitle.inlineContents(),
            style = MaterialTheme.typography.limitedLabelSmall(),
        )
    }
}
