/*
 * Builds the overflow menu of the bulletin topic detail top bar. A remembered expanded flag is set
 * by the icon button, and it is cleared on dismiss and after either entry runs its callback, so
 * the menu closes after every choice. Which entries and badges appear depends only on the flags
 * passed in. The caller owns the read state and the badge flag; this composable only reports the
 * state that was asked for through onChangeNotificationRead.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.Modifier
import com.cybozu.garoon.mobile.strings.R

/**
 * More menu of the detail top bar: copy the topic URL, and mark the notification read or unread
 * when the topic was opened from one. The badge marks the read/unread entry as new until it is
 * used.
 */
@Composable
internal fun BulletinDetailMenu(
    isReadUnreadMenuEnabled: Boolean,
    isNotificationRead: Boolean,
    showNotificationReadUnreadBadge: Boolean,
    hasTopicDetail: Boolean,
    onChangeNotificationRead: (Boolean) -> Unit,
    onCopyUrlClick: () -> Unit,
) {
    // The open/closed state is local to this composable and is not hoisted. It goes back to closed
    // when the menu leaves the composition.
    var expanded by remember { mutableStateOf(false) }
    // The badge needs both flags, so it never points at an entry that is hidden. For example,
    // isReadUnreadMenuEnabled false with the badge flag true shows no badge at all.
    val showBadge = isReadUnreadMenuEnabled && showNotificationReadUnreadBadge
    Box {
        IconButton(onClick = { expanded = true }) {
            BadgedBox(
                badge = {
                    if (showBadge) {
                        // The string is read here, outside the semantics lambda, because
                        // stringResource is composable and cannot be called inside that block.
                        val badgeDescription = stringResource(R.string.common_more_menu_badge_content_description)
                        Badge(modifier = Modifier.semantics { contentDescription = badgeDescription })
                    }
                },
                content = ComposableSingletonsBulletinDetailMenu.moreMenuIcon,
            )
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Without the topic detail the copy entry is left out. The menu may then hold only the
            // read/unread entry, or no entries.
            if (hasTopicDetail) {
                DropdownMenuItem(
                    text = ComposableSingletonsBulletinDetailMenu.copyUrlMenuItemText,
                    onClick = {
                        onCopyUrlClick()
                        expanded = false
                    },
                    leadingIcon = ComposableSingletonsBulletinDetailMenu.copyUrlMenuItemIcon,
                )
            }
            if (isReadUnreadMenuEnabled) {
                // The entry offers the opposite of the current state.
                DropdownMenuItem(
                    text = {
                        Text(
                            stringResource(
                                if (isNotificationRead) {
                                    // The notification is read now, so the entry offers "unread"
                                    // and its click sends false.
                                    R.string.common_mark_as_unread_button_label
                                } else {
                                    R.string.common_mark_as_read_button_label
                                },
                            ),
                        )
                    },
                    onClick = {
                        onChangeNotificationRead(!isNotificationRead)
                        expanded = false
                    },
                    trailingIcon = if (showBadge) {
                        { Badge() }
                    } else {
                        null
                    },
                )
            }
        }
    }
}
