/*
 * Renders one row of the selectable attendee list for a given index. It looks up the attendee and
 * marks it as selected when it already appears in selectedAttendees. Both a tap anywhere on the
 * row and the trailing add icon pass that attendee to onAttendeeAdd.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.model.schedule.Attendee

class SelectableUsersItem(
    private val items: List<Attendee>,
    private val selectedAttendees: List<Attendee>,
    private val onAttendeeAdd: (Attendee) -> Unit
) : @Composable() ((LazyItemScope, Int) -> Unit) {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        val attendee = items[index]
        // This is an equality-based list search, so the work for each drawn row grows with the
        // number of selected attendees.
        val isValueAlreadySelected = selectedAttendees.contains(attendee)
        val unselectedUserPadding = Modifier
            .padding(start = 2.dp, top = 0.dp, end = 12.dp, bottom = 8.dp)
            .fillMaxWidth()
        // The handler is remembered per callback and attendee, so the row's click handler keeps
        // the same identity across recompositions.
        val onSelectedUserToAttendeeListClick = remember(onAttendeeAdd, attendee) {
            AttendeeAddClick(onAttendeeAdd, attendee)
        }
        UserSelectorListItem(
            modifier = unselectedUserPadding.clickable(
                onClick = onSelectedUserToAttendeeListClick
            ),
            attendee = attendee,
            isSelected = isValueAlreadySelected,
            trailingContent = AttendeeAddIconContent(onAttendeeAdd, attendee)
        )
    }
}
