/*
 * Renders one all-day schedule event by filling the shared ScheduleEventItem layout with the
 * event's facilities, privacy and repeat flags, bar color, an all-day label and its subject.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cybozu.garoon.mobile.core.model.schedule.AllDayEvent

/**
 * Keeps no state of its own; every shown value comes from event, and modifier is handed straight
 * to ScheduleEventItem.
 */
@Composable
internal fun AllDayEventItem(
    event: AllDayEvent,
    modifier: Modifier = Modifier,
) {
    // The leading slot holds the all-day label where other events show their time.
    ScheduleEventItem(
        facilities = event.facilities,
        isPrivate = event.isPrivate,
        isRepeat = event.isRepeat,
        false,
        verticalBarColor = event.verticalBarColor(),
        leadingContent = { AllDayEventTime() },
        subject = {
            ScheduleEventSubject(
                event = event,
            )
        },
        modifier = modifier,
    )
}
