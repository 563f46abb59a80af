package com.cybozu.garoon.mobile.feature.notification

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.model.notification.NotificationItem
import com.cybozu.garoon.mobile.core.ui.UserAvatar
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R as StringsR

/**
 * One notification row: the creator's avatar with the application icon, then creator and time,
 * title, body (or the deletion notice), the event start, the space and an attached file, and the
 * read/unread toggle where the application allows it. A click on the row opens the notification.
 */
@Composable
internal fun NotificationItem(
    item: UiNotificationItem,
    modifier: Modifier = Modifier,
    onNotificationClick: (UiNotificationItem) -> Unit = {},
    onReadUnreadClick: (UiNotificationItem, Boolean) -> Unit = { _, _ -> },
    onFileClick: (NotificationItem.File) -> Unit = {},
) {
    Row(
        modifier = modifier
            .clickable { onNotificationClick(item) }
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            UserAvatar(
                avatarUrl = item.avatarUrl,
                isInvalidUser = false,
                isNotUsingApp = false,
                size = 40.dp,
            )
            Icon(
                painter = painterResource(notificationApplicationIcon(item.moduleId)),
                contentDescription = item.applicationIconContentDescription,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .size(24.dp),
                tint = Color.Unspecified,
            )
        }
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The dot marks unread items; it has no text of its own, so the row says "unread".
                if (!item.isRead) {
                    val unreadDescription = stringResource(StringsR.string.notification_unread_badge_content_description)
                    Row(
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .semantics { contentDescription = unreadDescription },
                        content = notificationBadgeContent,
                    )
                }
                Text(
                    text = item.creator,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium,
                )
                Text(
                    text = item.formattedCreatedAt,
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            Row(
                modifier = Modifier.padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (item.isUrgent == true) {
                    Icon(
                        painter = painterResource(R.drawable.error_fill_20px),
                        contentDescription = stringResource(StringsR.string.notification_item_is_urgent_icon_content_description),
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(20.dp),
                        tint = MaterialTheme.colorScheme.error,
                    )
                }
                Text(
                    text = item.title,
                    modifier = Modifier.weight(1f, fill = false),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = if (item.isRead) FontWeight.Normal else FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyLarge,
                )
                if (item.hasAttachment == true) {
                    Icon(
                        painter = painterResource(DesignSystemR.drawable.attach_file_20px),
                        contentDescription = stringResource(StringsR.string.notification_item_has_attachment_icon_content_description),
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(20.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            val body = if (item.isRemove) stringResource(removeMessage(item.moduleId)) else item.body
            if (body.isNotEmpty()) {
                Text(
                    text = body,
                    modifier = Modifier.padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            item.formattedEventStartDateTime?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            item.spaceName?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            item.file?.let { file ->
                Text(
                    text = file.label,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clickable { onFileClick(file) },
                    color = MaterialTheme.colorScheme.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            if (item.isReadUnreadChangeable) {
                // The toggle sends the opposite of the current state.
                TextButton(
                    onClick = { onReadUnreadClick(item, !item.isRead) },
                    modifier = Modifier.align(Alignment.End),
                ) {
                    Text(
                        text = stringResource(
                            if (item.isRead) {
                                StringsR.string.notification_mark_as_unread_button_label
                            } else {
                                StringsR.string.notification_mark_as_read_button_label
                            },
                        ),
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            } else {
                Spacer(Modifier.padding(bottom = 8.dp))
            }
        }
    }
}

/**
 * Icon of the application a notification comes from, chosen by its module id.
 */
@DrawableRes
private fun notificationApplicationIcon(moduleId: String): Int = when {
    moduleId.startsWith("grn.schedule.facility_approval") -> DesignSystemR.drawable.app_schedule_facility_approval_24px
    moduleId.startsWith("grn.schedule") -> DesignSystemR.drawable.app_schedule_24px
    moduleId.startsWith("grn.bulletin") -> DesignSystemR.drawable.app_bulletin_color_24px
    moduleId.startsWith("grn.message") -> DesignSystemR.drawable.app_message_24px
    moduleId.startsWith("grn.mail") -> DesignSystemR.drawable.app_mail_24px
    moduleId.startsWith("grn.cabinet") -> DesignSystemR.drawable.app_file_24px
    moduleId.startsWith("grn.workflow") -> DesignSystemR.drawable.app_workflow_24px
    moduleId.startsWith("grn.report") -> DesignSystemR.drawable.app_report_24px
    moduleId.startsWith("grn.phonemessage") -> DesignSystemR.drawable.app_tel_24px
    moduleId.startsWith("grn.space.discussion") -> DesignSystemR.drawable.app_space_discussion_24px
    moduleId.startsWith("grn.space.todo") -> DesignSystemR.drawable.app_space_todo_24px
    moduleId.startsWith("grn.space") -> DesignSystemR.drawable.app_space_24px
    else -> DesignSystemR.drawable.notifications_24px
}

/**
 * Notice shown instead of the body when the notified item was deleted.
 */
private fun removeMessage(moduleId: String): Int = when {
    moduleId.startsWith("grn.schedule") -> StringsR.string.notification_item_remove_schedule_message
    moduleId.startsWith("grn.space.todo") -> StringsR.string.notification_item_remove_todo_message
    else -> StringsR.string.notification_item_remove_common_message
}
