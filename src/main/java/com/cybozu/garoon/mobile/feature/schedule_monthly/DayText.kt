/*
 * Draws the day-of-month number for one cell of the monthly calendar, centred at a fixed width
 * that scales with the font. Today's number is filled with a primary-coloured circle. Other days
 * are coloured by date type: red for Sunday and holidays, blue for Saturday, and the normal
 * surface colour otherwise.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDateType
import kotlinx.datetime.LocalDate

@Composable
fun DayText(
    date: LocalDate,
    dateType: ScheduleDateType,
    isToday: Boolean,
    modifier: Modifier = Modifier,
) {
    // The number is not zero-padded, so the 5th shows as "5".
    val day = date.day.toString()
    // fontScale multiplies the 32dp width. A scale of 1.5 gives a 48dp cell.
    val density = LocalDensity.current

    Text(
        text = day,
        modifier = modifier
            // The width grows with the font scale so that every day cell stays equally wide.
            .width(32.dp * density.fontScale)
            .padding(top = 2.dp)
            .then(
                if (isToday) {
                    // The background is added after the padding, so the circle is drawn below the
                    // 2dp top gap.
                    Modifier.background(
                        color = MaterialTheme.colorScheme.primary,
                        shape = CircleShape,
                    )
                } else {
                    // An empty Modifier keeps the chain unchanged for days that are not today.
                    Modifier
                },
            )
            .wrapContentHeight(),
        color = when {
            // The first matching branch wins, so today on a Sunday or a holiday still uses
            // onPrimary over the circle.
            isToday -> MaterialTheme.colorScheme.onPrimary
            dateType == ScheduleDateType.Sunday -> MaterialTheme.extendColors.red1
            // Holidays share the Sunday red, whatever weekday they fall on.
            dateType == ScheduleDateType.Holiday -> MaterialTheme.extendColors.red1
            // Any date type not listed here falls through to onSurface.
            dateType == ScheduleDateType.Saturday -> MaterialTheme.extendColors.blue1
            else -> MaterialTheme.colorScheme.onSurface
        },
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
}
