/*
 * Pairs an add callback with one attendee so the icon button's no-argument click forwards that
 * attendee.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.Attendee

internal class AttendeeAddIconClick(
    private val onAttendeeAdd: (Attendee) -> Unit,
    private val attendee: Attendee
) : () -> Unit {
    override fun invoke() {
        onAttendeeAdd(attendee)
    }
}
