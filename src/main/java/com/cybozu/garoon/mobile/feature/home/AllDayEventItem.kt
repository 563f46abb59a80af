package com.cybozu.garoon.mobile.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cybozu.garoon.mobile.core.model.schedule.AllDayEvent

@Composable
internal fun AllDayEventItem(
    event: AllDayEvent,
    modifier: Modifier = Modifier,
) {
    // All-day events never show the privilege-entry marker and pass an empty label, so only the
    // subject is rendered.
    ScheduleEventItem(
        facilities = event.facilities,
        isPrivate = event.isPrivate,
        isRepeat = event.isRepeat,
        isPrivilegeEntry = false,
        verticalBarColor = event.verticalBarColor(),
        label = {},
        content = { ScheduleEventSubject(event) },
        modifier = modifier,
    )
}
