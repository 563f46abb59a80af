package com.cybozu.garoon.mobile.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cybozu.garoon.mobile.core.model.schedule.AllDayEvent

@Composable
internal fun AllDayEventItem(
    event: AllDayEvent,
    modifier: Modifier = Modifier,
) {
    // All-day events never show the periodic marker and pass empty leading content, so only the
    // subject is rendered.
    ScheduleEventItem(
        facilities = event.facilities,
        isPrivate = event.isPrivate,
        isRepeat = event.isRepeat,
        isPeriodic = false,
        verticalBarColor = event.verticalBarColor(),
        leadingContent = {},
        subject = { ScheduleEventSubject(event) },
        modifier = modifier,
    )
}
