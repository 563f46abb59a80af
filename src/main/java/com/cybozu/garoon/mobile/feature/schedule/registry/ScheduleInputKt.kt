@file:JvmName("ScheduleInputKt")

package com.cybozu.garoon.mobile.feature.schedule.registry

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.UiFacility

/**
 * Returns a copy and leaves the receiver untouched. Inside apply, the call binds to
 * MutableList.removeAt, not this extension, so it does not recurse. An out-of-range index throws.
 */
internal fun List<DateTimeInput>.removeAt(index: Int): List<DateTimeInput> = toMutableList().apply {
    removeAt(index)
}

internal fun List<DateTimeInput>.update(index: Int, dateTimeInput: DateTimeInput): List<DateTimeInput> = toMutableList().apply {
    this[index] = dateTimeInput
}

/**
 * Replaces only the shared fields. Each variant keeps its own date/time data.
 */
internal fun ScheduleInput.newScheduleInput(
    title: String = this.title, memo: String = this.memo, isPublic: Boolean = this.isPublic,
    attendees: List<Attendee> = this.attendees, eventMenu: ScheduleEventMenu? = this.eventMenu,
    facilities: List<UiFacility> = this.facilities,
): ScheduleInput = when (this) {
    is RegularScheduleInput -> RegularScheduleInput(
        dateTimeInput = dateTimeInput, title = title, memo = memo,
        isPublic = isPublic, attendees = attendees, eventMenu = eventMenu, facilities = facilities,
    )

    is TemporaryScheduleInput -> TemporaryScheduleInput(
        temporaryEventCandidates = temporaryEventCandidates, title = title, memo = memo,
        isPublic = isPublic, attendees = attendees, eventMenu = eventMenu, facilities = facilities,
    )
}
