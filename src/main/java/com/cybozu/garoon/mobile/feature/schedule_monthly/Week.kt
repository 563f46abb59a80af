/*
 * Renders one week row of a monthly schedule grid, where each date in WeekData becomes an
 * equal-width clickable cell with a day label and as many event rows as fit its height. Cell
 * colors and borders depend on the date's place relative to the target month and today. The number
 * of rows a cell can hold is its measured height divided by a font-scaled row height, and
 * WeekData.getVisibleRowData picks the events or overflow counter that fill those rows. A tap
 * reports the cell's date through onDayClick.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.component.tooltip.drawInFrontOf
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.schedule.toScheduleDateType

import kotlinx.datetime.LocalDate
import kotlinx.datetime.Month

@Composable
internal fun Week(
    weekData: WeekData,
    today: LocalDate,
    targetYear: Int,
    targetMonth: Month,
    isLandscape: Boolean,
    modifier: Modifier = Modifier,
    onDayClick: (LocalDate) -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        weekData.dates.forEach { date ->
            val type = weekData.dateTypes[date]
                ?: date.dayOfWeek.toScheduleDateType()
            val isToday = date == today
            // Both year and month must match, so the same month in another year is still treated
            // as outside the target month.
            val isTargetMonth = targetYear == date.year && targetMonth == date.month

            val backgroundColor: Color = if (isTargetMonth) {
                MaterialTheme.extendColors.contentPrimary
            } else {
                MaterialTheme.extendColors.contentSecondary
            }
            // Days 1–7 get the neutral3 top line, so the edge against the week above, which holds
            // the previous month's last days, is marked; in a week from Jan 29 to Feb 4, only Feb
            // 1–4 get neutral3 and Jan 29–31 get neutral6.
            val topBorderColor = if (date.day <= 7) {
                MaterialTheme.extendColors.neutral3
            } else {
                MaterialTheme.extendColors.neutral6
            }
            // Only day 1 gets a visible left line, which joins the top lines of days 1–7 into a
            // stepped outline between months.
            val leftBorderColor = if (date.day == 1) {
                MaterialTheme.extendColors.neutral3
            } else {
                Color.Transparent
            }
            // weight(1f) gives every date the same width, and the borders are drawn in front of
            // the cell content.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .background(backgroundColor)
                    .drawInFrontOf {
                        // Draw top border
                        drawLine(
                            color = topBorderColor,
                            start = Offset.Zero,
                            end = Offset(size.width, 0f),
                            strokeWidth = 1.dp.toPx(),
                        )
                        // Draw left border
                        drawLine(
                            color = leftBorderColor,
                            start = Offset.Zero,
                            end = Offset(0f, size.height),
                            strokeWidth = 1.dp.toPx(),
                        )
                    }
                    .clickable { onDayClick(date) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                DayText(date, type, isToday, Modifier.padding(top = 1.dp))

                // weight(1f) leaves this box the height that remains below DayText, and that
                // height sets the number of event rows.
                BoxWithConstraints(
                    modifier = Modifier
                        .padding(top = 1.dp)
                        .weight(1f)
                        // margin on horizontal
                        .padding(horizontal = if (isLandscape) 2.dp else 0.dp)
                ) {
                    // The row height follows the font scale so larger text still fits; at
                    // fontScale 1.5 a row is 27dp.
                    val singleRowHeight = 18.dp * LocalDensity.current.fontScale
                    // toInt truncates, so a 60dp box with 18dp rows allows 3 rows (3.33), and a
                    // box shorter than one row allows 0.
                    val maxRowCount = (this.maxHeight / singleRowHeight).toInt()
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Every entry returned is drawn at singleRowHeight, so the list length
                        // decides how much of the box is filled.
                        weekData.getVisibleRowData(date, maxRowCount).forEach { rowData ->
                            when (rowData) {
                                is WeekData.RowData.RowEvent -> {
                                    EventItem(
                                        rowData.event,
                                        modifier = Modifier.height(singleRowHeight)
                                    )
                                }

                                is WeekData.RowData.RowOther -> {
                                    // The overflow entry shows how many items were left out, as
                                    // "+N", on one line of the same row height.
                                    Text(
                                        text = "+${rowData.otherCount}",
                                        modifier = Modifier
                                            .padding(horizontal = 2.dp)
                                            .height(singleRowHeight),
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
