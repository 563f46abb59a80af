/*
 * Binds one attendee to a cancel callback so that a no-argument click hands that attendee back.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.Attendee

internal class AttendeeCancelClick(
    private val onAttendeeCancel: (Attendee) -> Unit,
    private val attendee: Attendee
) : () -> Unit {
    override fun invoke() {
        onAttendeeCancel(attendee)
    }
}
