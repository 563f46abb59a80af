/*
 * Draws one periodic schedule event by delegating to ScheduleEventItem with isPeriodic set. The
 * event's time is passed as the leading content. The subject slot holds a row that places a
 * localized label badge before the shared event subject.
 */
package com.cybozu.garoon.mobile.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.schedule.PeriodicEvent
import com.cybozu.garoon.mobile.strings.R

import kotlinx.datetime.TimeZone

@Composable
internal fun PeriodicEventItem(
    event: PeriodicEvent,
    timeZone: TimeZone,
    modifier: Modifier = Modifier,
) {
    // The private and repeat flags and the facilities come straight from the event, and the bar
    // color is computed from the event.
    ScheduleEventItem(
        verticalBarColor = event.verticalBarColor(),
        isPeriodic = true,
        isPrivate = event.isPrivate,
        isRepeat = event.isRepeat,
        facilities = event.facilities,
        leadingContent = {
            EventTime(event, timeZone)
        },
        subject = {
            PeriodicEventSubject(
                event = event,
            )
        },
        modifier = modifier,
    )
}

/**
 * Lays out the badge and the subject side by side, vertically centered and packed to the start.
 */
@Composable
private fun PeriodicEventSubject(
    event: PeriodicEvent,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The background is applied before the padding, so the green rounded area also covers the
        // 2dp horizontal padding. The badge text is white and kept to one line, ending in an
        // ellipsis if it is too long.
        Text(
            text = stringResource(id = R.string.home_schedule_periodic_event_label),
            modifier = Modifier
                .background(
                    color = MaterialTheme.extendColors.green2,
                    shape = RoundedCornerShape(2.dp),
                )
                .padding(horizontal = 2.dp),
            color = Color.White,
            style = MaterialTheme.typography.labelSmall,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The 4dp start padding keeps the subject text from touching the badge.
        ScheduleEventSubject(
            event = event,
            modifier = Modifier.padding(start = 4.dp),
        )
    }
}
