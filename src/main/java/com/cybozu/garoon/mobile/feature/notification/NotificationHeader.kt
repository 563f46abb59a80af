/*
 * Renders a raised header holding a sideways-scrolling row of four filter chips: two set who the
 * notifications are for (all, to me) and two set their read state (unread, read). Each chip's
 * selected look comes from comparing one field of the header UI state with that chip's fixed enum
 * value. A click only passes that value to the matching callback, so the selection changes only
 * once the caller supplies a new state. The two private chip composables draw the same label color
 * and check icon and differ only in the enum type they return.
 */
package com.cybozu.garoon.mobile.feature.notification

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.theme.limitedLabelLarge
import com.cybozu.garoon.mobile.strings.R

@Composable
fun NotificationHeader(
    headerUiState: NotificationHeaderUiState,
    unreadToMeCount: Int,
    modifier: Modifier = Modifier,
    onNotificationFilterChipClick: (NotificationRecipientFilterType) -> Unit = {},
    onReadFilterChipClick: (NotificationReadFilterType) -> Unit = {},
) {
    Surface(
        modifier = modifier,
        shadowElevation = 3.dp,
    ) {
        // The chips scroll sideways when they are wider than the screen; the 8.dp bottom padding
        // stays inside the shadowed surface.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
        ) {
            // The edge gaps are separate 16.dp spacer items, so they scroll with the chips instead
            // of staying fixed at the screen edges.
            item {
                Spacer(modifier = Modifier.width(16.dp))
            }
            item {
                NotificationRecipientFilterChip(
                    selected = (headerUiState.recipientFilterType == NotificationRecipientFilterType.ALL),
                    label = stringResource(id = R.string.notification_filter_all_label),
                    notificationFilterType = NotificationRecipientFilterType.ALL,
                    onClick = onNotificationFilterChipClick,
                )
            }
            // Each 8.dp spacer keeps two neighbouring chips apart; without it they would touch.
            item {
                Spacer(modifier = Modifier.width(8.dp))
            }
            item {
                // The count is added only when it is non-zero: 3 unread gives the label followed
                // by " (3)", and 0 gives the bare label. Only zero is checked, so a negative count
                // would also be shown.
                val label = if (unreadToMeCount == 0) {
                    stringResource(id = R.string.notification_filter_to_me_label)
                } else {
                    stringResource(id = R.string.notification_filter_to_me_label) + " ($unreadToMeCount)"
                }
                NotificationRecipientFilterChip(
                    selected = (headerUiState.recipientFilterType == NotificationRecipientFilterType.TO_ME),
                    label = label,
                    notificationFilterType = NotificationRecipientFilterType.TO_ME,
                    onClick = onNotificationFilterChipClick,
                )
            }
            item {
                Spacer(modifier = Modifier.width(8.dp))
            }
            // The read chips compare against readFilterType, which is separate from
            // recipientFilterType, so one chip from each pair can be selected at the same time. If
            // readFilterType holds any value other than UNREAD or READ, neither read chip looks
            // selected.
            item {
                NotificationReadFilterChip(
                    selected = (headerUiState.readFilterType == NotificationReadFilterType.UNREAD),
                    label = stringResource(id = R.string.notification_filter_unread_label),
                    readFilterType = NotificationReadFilterType.UNREAD,
                    onClick = onReadFilterChipClick,
                )
            }
            item {
                Spacer(modifier = Modifier.width(8.dp))
            }
            item {
                NotificationReadFilterChip(
                    selected = (headerUiState.readFilterType == NotificationReadFilterType.READ),
                    label = stringResource(id = R.string.notification_filter_read_label),
                    readFilterType = NotificationReadFilterType.READ,
                    onClick = onReadFilterChipClick,
                )
            }
            item {
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}

/**
 * The click lambda ignores selected, so tapping a chip that is already selected sends the same
 * value again, and the caller decides whether that does anything.
 */
@Composable
private fun NotificationRecipientFilterChip(
    selected: Boolean,
    label: String,
    notificationFilterType: NotificationRecipientFilterType,
    modifier: Modifier = Modifier,
    onClick: (NotificationRecipientFilterType) -> Unit = {},
) {
    FilterChip(
        selected = selected,
        onClick = { onClick(notificationFilterType) },
        label = {
            Text(
                text = label,
                color = if (selected) {
                    // The selected and unselected label colors must match the icon tint below, so
                    // a color change has to be made in both places.
                    MaterialTheme.colorScheme.onSecondaryContainer
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
                style = MaterialTheme.typography.limitedLabelLarge(),
            )
        },
        modifier = modifier,
        leadingIcon = {
            if (selected) {
                // The check icon appears only on the selected chip; its null contentDescription
                // means the icon itself is not announced, and the chip's label carries the
                // meaning.
                Icon(
                    painter = painterResource(id = com.cybozu.garoon.mobile.feature.notification.R.drawable.done_fill_18px),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSecondaryContainer,
                )
            }
        },
    )
}

/**
 * This repeats the recipient chip except for the enum type it returns, so any change to color,
 * style or icon has to be made in both.
 */
@Composable
private fun NotificationReadFilterChip(
    selected: Boolean,
    label: String,
    readFilterType: NotificationReadFilterType,
    modifier: Modifier = Modifier,
    onClick: (NotificationReadFilterType) -> Unit = {},
) {
    FilterChip(
        selected = selected,
        onClick = { onClick(readFilterType) },
        label = {
            Text(
                text = label,
                color = if (selected) {
                    MaterialTheme.colorScheme.onSecondaryContainer
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
                style = MaterialTheme.typography.limitedLabelLarge(),
            )
        },
        modifier = modifier,
        leadingIcon = {
            if (selected) {
                Icon(
                    painter = painterResource(id = com.cybozu.garoon.mobile.feature.notification.R.drawable.done_fill_18px),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSecondaryContainer,
                )
            }
        },
    )
}
