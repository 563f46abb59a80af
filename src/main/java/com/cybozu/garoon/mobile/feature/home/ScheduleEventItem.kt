/*
 * Lays out one schedule entry as a single row: caller-supplied leading content, a thin coloured
 * bar, a column holding the subject slot and the facility names, then optional private, repeat and
 * periodic icons. The caller supplies the subject composable and the bar colour, for example from
 * the ScheduleEvent extensions. This function only arranges those pieces and reads the three
 * flags. Children appear left to right in the order they are emitted.
 */
package com.cybozu.garoon.mobile.feature.home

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
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.model.schedule.Facility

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
    // Children are vertically centred, so the bar and the icons line up with the middle of the
    // text column.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingContent()
        // Padding comes before size, so the box takes 14dp by 44dp of space while the painted pill
        // is only 2dp by 38dp. CircleShape rounds the pill's ends.
        Box(
            modifier = Modifier
                .padding(
                    horizontal = 6.dp,
                    vertical = 3.dp,
                )
                .size(width = 2.dp, height = 38.dp)
                .background(color = verticalBarColor, shape = CircleShape)
        )
        // weight(1f) gives the text column all the width left after the fixed-size pieces, so long
        // text is squeezed instead of pushing the icons out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            subject()
            if (facilities.isNotEmpty()) {
                // Names are joined with the default ", " separator, e.g. "Room A" and "Room B"
                // become "Room A, Room B", cut to one line with an ellipsis.
                Text(
                    text = facilities.joinToString { it.name },
                    modifier = Modifier
                        .padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
        // A single 2dp gap separates the text from the icon group, added only when at least one
        // icon follows.
        if (isPrivate || isRepeat || isPeriodic) {
            Spacer(
                Modifier
                    .width(2.dp)
            )
        }
        // The flags are independent, so any combination of the icons may show, always in the order
        // lock, repeat, range.
        if (isPrivate) {
            Image(
                painter = painterResource(id = R.drawable.lock_fill_20px),
                contentDescription = stringResource(
                    id = com.cybozu.garoon.mobile.strings.R.string.common_event_private_icon_content_description
                )
            )
        }
        if (isRepeat) {
            Image(
                painter = painterResource(id = R.drawable.repeat_20px),
                contentDescription = stringResource(
                    id = com.cybozu.garoon.mobile.strings.R.string.common_event_repeat_icon_content_description
                )
            )
        }
        // This icon passes a null content description, so accessibility services treat it as
        // decorative.
        if (isPeriodic) {
            Image(
                painter = painterResource(id = R.drawable.arrow_range_20px),
                contentDescription = null
            )
        }
    }
}
