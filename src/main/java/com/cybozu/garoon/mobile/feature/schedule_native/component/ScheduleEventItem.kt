/*
 * Lays out one schedule row. From the start it shows caller-supplied leading content, a thin
 * rounded color bar and a column with the subject slot and an optional one-line facility list.
 * Trailing icons mark private, repeating and periodic events. The caller supplies the subject and
 * leading content as composable slots, so this row fixes only their placement, not their content.
 * Status icons appear in a fixed order: lock, repeat, then range.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.strings.R

@Composable
fun ScheduleEventItem(
    facilities: List<Facility>,
    isPrivate: Boolean,
    isRepeat: Boolean,
    isPeriodic: Boolean,
    verticalBarColor: Color,
    leadingContent: @Composable () -> Unit,
    subject: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingContent()
        // With 3dp vertical and 8dp horizontal padding around a 2dp by 38dp bar, the box takes
        // 18dp by 44dp. CircleShape rounds the bar's ends into a pill.
        Box(
            modifier = Modifier
                .padding(vertical = 3.dp, horizontal = 8.dp)
                .size(width = 2.dp, height = 38.dp)
                .background(
                    color = verticalBarColor,
                    shape = CircleShape
                )
        )
        // Weight 1f lets the column fill the leftover width, which keeps the icons at the end of
        // the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            subject()
            if (facilities.isNotEmpty()) {
                // Facility names are joined with the default ", " separator, so Room A and Room B
                // give "Room A, Room B". Text that does not fit on one line is ellipsized.
                Text(
                    text = facilities.joinToString { it.name },
                    modifier = Modifier.padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
        // A single 2dp gap separates the column from the icons. It is added only when at least one
        // icon follows.
        if (isPrivate || isRepeat || isPeriodic) Spacer(Modifier.width(2.dp))
        if (isPrivate) {
            Image(
                painterResource(DesignSystemR.drawable.lock_fill_20px),
                contentDescription = stringResource(R.string.common_event_private_icon_content_description)
            )
        }
        if (isRepeat) {
            Image(
                painterResource(DesignSystemR.drawable.repeat_20px),
                contentDescription = stringResource(R.string.common_event_repeat_icon_content_description)
            )
        }
        // This icon has a null content description, so accessibility services skip it, unlike the
        // private and repeat icons.
        if (isPeriodic) {
            Image(
                painter = painterResource(DesignSystemR.drawable.arrow_range_20px),
                contentDescription = null,
            )
        }
    }
}
