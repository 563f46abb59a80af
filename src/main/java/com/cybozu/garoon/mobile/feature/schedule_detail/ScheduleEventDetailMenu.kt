/*
 * Shows an overflow button that opens a dropdown of actions for a schedule event. One remembered
 * expanded flag is shared by the button, the dismiss handler and every item. The button sets the
 * flag to true, and each item clears it before calling its own callback, so the menu is closed
 * whenever an action runs. The attend and leave entries appear only when their flags are true,
 * while the day-schedule and copy-URL entries are always listed.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment

@Composable
fun ScheduleEventDetailMenu(
    canAttend: Boolean,
    onAttendOpen: () -> Unit,
    canLeave: Boolean,
    onLeaveOpen: () -> Unit,
    onDayScheduleOpen: () -> Unit,
    onEventUrlCopy: () -> Unit,
) {
    // Kept across recompositions and starts false, so the menu is hidden until the button is
    // pressed.
    var expanded by remember { mutableStateOf(false) }

    Box(contentAlignment = Alignment.TopStart) {
        IconButton(onClick = { expanded = true }, content = ComposableSingletonsScheduleEventDetailMenuKt.moreMenuIcon)
        // A dismiss request, such as tapping outside the menu, only closes it and runs no action.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            if (canAttend) {
                // The click handler is remembered with its callback as the key, so a new lambda is
                // built only when the caller passes a different callback.
                DropdownMenuItem(
                    text = ComposableSingletonsScheduleEventDetailMenuKt.attendLabel,
                    onClick = remember(onAttendOpen) {
                        {
                            // The flag is cleared before the callback runs, so the menu is already
                            // closed whatever the callback then does.
                            expanded = false
                            onAttendOpen()
                        }
                    },
                    leadingIcon = ComposableSingletonsScheduleEventDetailMenuKt.attendIcon,
                )
            }
            if (canLeave) {
                DropdownMenuItem(
                    text = ComposableSingletonsScheduleEventDetailMenuKt.leaveLabel,
                    onClick = remember(onLeaveOpen) {
                        {
                            expanded = false
                            onLeaveOpen()
                        }
                    },
                    leadingIcon = ComposableSingletonsScheduleEventDetailMenuKt.leaveIcon,
                )
            }
            // This entry does not depend on canAttend or canLeave; when both are false, the menu
            // holds only this entry and the copy entry.
            DropdownMenuItem(
                text = ComposableSingletonsScheduleEventDetailMenuKt.dayScheduleLabel,
                onClick = remember(onDayScheduleOpen) {
                    {
                        expanded = false
                        onDayScheduleOpen()
                    }
                },
                leadingIcon = ComposableSingletonsScheduleEventDetailMenuKt.dayScheduleIcon,
            )
            DropdownMenuItem(
                text = ComposableSingletonsScheduleEventDetailMenuKt.copyUrlLabel,
                onClick = remember(onEventUrlCopy) {
                    {
                        expanded = false
                        onEventUrlCopy()
                    }
                },
                leadingIcon = ComposableSingletonsScheduleEventDetailMenuKt.copyUrlIcon,
            )
        }
    }
}
