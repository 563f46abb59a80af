/*
 * Composes one row of the selected-attendees list from its index, and places a cancel icon next to
 * the up/down buttons, which get the same index.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.model.schedule.Attendee

@Composable
internal fun SelectedUsersCardItemContent(
    items: List<Attendee>,
    onAttendeeCancel: (Attendee) -> Unit,
    onAttendeeUp: (Attendee) -> Unit,
    onAttendeeDown: (Attendee) -> Unit,
    selectedAttendees: List<Attendee>,
    index: Int,
) {
    // The index must fall within items, or this lookup throws; items should match the order of
    // selectedAttendees, because the buttons find the last row from that list.
    val attendee = items[index]
    // Keying on the attendee ties this row's composition state to that attendee, so the state
    // moves with it when the order changes.
    key(attendee) {
        UserSelectorListItem(
            attendee,
            false,
            Modifier
                .padding(start = 2.dp, bottom = 8.dp)
                .fillMaxWidth(),
            { AttendeeCancelIconContent(onAttendeeCancel, attendee)() },
            { SelectedUsersCardItemButtons(onAttendeeUp, attendee, index, onAttendeeDown, selectedAttendees) },
        )
    }
}
