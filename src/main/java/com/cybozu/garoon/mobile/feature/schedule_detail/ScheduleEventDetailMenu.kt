package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

@Composable
fun ScheduleEventDetailMenu(
    canAttend: Boolean,
    onAttendOpen: () -> Unit,
    canLeave: Boolean,
    onLeaveOpen: () -> Unit,
    onDayScheduleOpen: () -> Unit,
    onEventUrlCopy: () -> Unit,
) {
    // Kept across recompositions, so the menu starts closed and stays open until an item or a
    // dismiss sets this back to false.
    var expanded by remember { mutableStateOf(false) }

    Box(contentAlignment = Alignment.TopStart) {
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.Default.MoreVert, contentDescription = "Menu")
        }
        // Tapping outside the menu or pressing back closes it without calling any callback.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Attend and leave are independent flags; both items can appear together, or neither.
            if (canAttend) {
                // Keyed on the callback, so the same click lambda is reused until onAttendOpen
                // changes.
                DropdownMenuItem(
                    text = {
                        Text(text = stringResource(R.string.schedule_detail_attend_label))
                    },
                    onClick = remember(onAttendOpen) {
                        {
                            // The menu closes before the callback runs, so it is already dismissed
                            // even if the callback opens another screen or throws.
                            expanded = false
                            onAttendOpen()
                        }
                    },
                    leadingIcon = {
                        Icon(Icons.Default.Check, contentDescription = null)
                    }
                )
            }
            if (canLeave) {
                DropdownMenuItem(
                    text = {
                        Text(text = stringResource(R.string.schedule_detail_leave_label))
                    },
                    onClick = remember(onLeaveOpen) {
                        {
                            expanded = false
                            onLeaveOpen()
                        }
                    },
                    leadingIcon = {
                        Icon(Icons.Default.Clear, contentDescription = null)
                    }
                )
            }
            // The day-schedule and copy-URL items are shown whatever the flags are.
            DropdownMenuItem(
                text = {
                    Text(text = stringResource(R.string.schedule_detail_day_schedule_label))
                },
                onClick = remember(onDayScheduleOpen) {
                    {
                        expanded = false
                        onDayScheduleOpen()
                    }
                },
                leadingIcon = {
                    Icon(Icons.Default.List, contentDescription = null)
                }
            )
            DropdownMenuItem(
                text = {
                    Text(text = stringResource(R.string.schedule_detail_copy_url_label))
                },
                onClick = remember(onEventUrlCopy) {
                    {
                        expanded = false
                        onEventUrlCopy()
                    }
                },
                leadingIcon = {
                    Icon(Icons.Default.Share, contentDescription = null)
                }
            )
        }
    }
}
