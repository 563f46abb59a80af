/*
 * Draws two icon buttons that pass this attendee to the up or down callback, and both buttons use
 * the same dimmed disabled color.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import com.cybozu.garoon.mobile.core.model.schedule.Attendee

// Up/down buttons that move a selected attendee; each is disabled at its end of the list.
@Composable
internal fun SelectedUsersCardItemButtons(
    onAttendeeUp: (Attendee) -> Unit,
    attendee: Attendee,
    index: Int,
    onAttendeeDown: (Attendee) -> Unit,
    selectedAttendees: List<Attendee>,
) {
    IconButton(
        onClick = { onAttendeeUp(attendee) },
        enabled = index != 0,
        colors = IconButtonDefaults.iconButtonColors().let { colors ->
            colors.copy(disabledContentColor = colors.contentColor.copy(alpha = 0.3f))
        },
    ) {
        AttendeeUpIconContent(attendee)()
    }
    IconButton(
        onClick = { onAttendeeDown(attendee) },
        enabled = index != selectedAttendees.lastIndex,
        colors = IconButtonDefaults.iconButtonColors().let { colors ->
            colors.copy(disabledContentColor = colors.contentColor.copy(alpha = 0.3f))
        },
    ) {
        AttendeeDownIconContent(attendee)()
    }
}
