/*
 * Binds one attendee to an add callback, giving a no-argument click handler that forwards that
 * attendee.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.Attendee

internal class AttendeeAddClick(
    private val onAttendeeAdd: (Attendee) -> Unit,
    private val attendee: Attendee
) : () -> Unit {
    override fun invoke() {
        onAttendeeAdd(attendee)
    }
}
