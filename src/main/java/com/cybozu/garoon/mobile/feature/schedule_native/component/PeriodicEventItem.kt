/*
 * Renders one row for a periodic event by passing the event's facilities, flags and bar color into
 * the shared ScheduleEventItem, with the event time as leading content and a labelled subject. The
 * subject is a row that puts a small green-backed label, whose text comes from a string resource,
 * before the event's own subject.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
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

/**
 * The time zone is only passed on to EventTime for showing the event time; the caller's modifier
 * goes to the outer item.
 */
@Composable
fun PeriodicEventItem(event: PeriodicEvent, timeZone: TimeZone, modifier: Modifier = Modifier) {
    // isPeriodic is fixed to true here, while the private and repeat flags come from the event.
    ScheduleEventItem(
        facilities = event.facilities,
        isPrivate = event.isPrivate,
        isRepeat = event.isRepeat,
        isPeriodic = true,
        verticalBarColor = event.verticalBarColor(),
        leadingContent = {
            EventTime(event, timeZone)
        },
        subject = {
            PeriodicEventSubject(event)
        },
        modifier = modifier,
    )
}

/**
 * Lays out the periodic label and then the event subject, 4 dp apart.
 */
@Composable
private fun PeriodicEventSubject(event: PeriodicEvent, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // These settings apply only to the label Text, keeping it to one unwrapped line that ends
        // in an ellipsis when too long.
        val overflow = TextOverflow.Ellipsis
        val softWrap = false
        val maxLines = 1

        // region PeriodicEventLabel
        Text(
            modifier = Modifier
                .background(
                    color = MaterialTheme.extendColors.green2,
                    shape = RoundedCornerShape(2.dp)
                )
                .padding(horizontal = 2.dp, vertical = 0.dp),
            color = Color.White,
            text = stringResource(R.string.native_schedule_periodic_event_label),
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            style = MaterialTheme.typography.labelSmall,
        )
        // endregion
        // region Subject
        ScheduleEventSubject(
            event,
            modifier = Modifier.padding(start = 4.dp),
        )
        // endregion
    }
}
