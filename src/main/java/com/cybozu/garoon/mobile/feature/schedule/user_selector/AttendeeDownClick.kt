/*
 * Binds one attendee to the down callback, producing a no-argument handler that forwards that
 * attendee.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.Attendee

internal class AttendeeDownClick(
    private val onAttendeeDown: (Attendee) -> Unit,
    private val attendee: Attendee
) : () -> Unit {
    override fun invoke() {
        onAttendeeDown(attendee)
    }
}
