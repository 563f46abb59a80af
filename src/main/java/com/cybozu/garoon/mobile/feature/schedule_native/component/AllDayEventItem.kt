package com.cybozu.garoon.mobile.feature.schedule_native.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cybozu.garoon.mobile.core.model.schedule.AllDayEvent

/**
 * Draws an all-day event with the shared schedule event item layout.
 */
@Composable
internal fun AllDayEventItem(
    event: AllDayEvent,
    modifier: Modifier = Modifier,
) {
    // The header slot is empty here, so the subject and bar carry the event.
    ScheduleEventItem(
        facilities = event.facilities,
        isPrivate = event.isPrivate,
        isRepeat = event.isRepeat,
        false,
        verticalBarColor = event.verticalBarColor(),
        leadingContent = { },
        subject = {
            ScheduleEventSubject(
                event = event,
            )
        },
        modifier = modifier,
    )
}
