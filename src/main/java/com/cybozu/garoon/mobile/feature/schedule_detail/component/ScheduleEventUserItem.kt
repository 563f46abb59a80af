/*
 * Renders one schedule event participant as a row: a 40 dp avatar on the left and a text column on
 * the right with the display name, an optional group name and an optional attendance message. The
 * same nullable attendanceMessage decides both whether the message box appears and how the avatar
 * lines up against the text, so those two branches must stay in sync.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.cornerRadius
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember
import com.cybozu.garoon.mobile.core.ui.UserAvatar

@Composable
fun ScheduleEventUserItem(user: ScheduleEventMember.User, modifier: Modifier = Modifier) {
    // With no message the text column is short, so the avatar is centered against it; once the
    // boxed message makes the column tall, the avatar is pinned to the top next to the name
    // instead.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = if (user.attendanceMessage == null) {
            Alignment.CenterVertically
        } else {
            Alignment.Top
        },
        modifier = modifier,
    ) {
        // The user's avatar URL and both status flags are passed straight through; the fixed 40 dp
        // size sets the width of the left column.
        UserAvatar(
            avatarUrl = user.avatarUrl,
            isInvalidUser = user.isInvalidUser,
            isNotUsingApp = user.isNotUsingApp,
            size = 40.dp,
        )

        // The 8 dp start padding is the only gap between avatar and text.
        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(space = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The warning icon appears only for a conflicting user and sits 2 dp before the
                // name; its content description gives screen readers the conflict state that is
                // otherwise shown only by colour.
                if (user.isConflict) {
                    Icon(
                        painter = painterResource(id = R.drawable.warning_fill_20px),
                        contentDescription = stringResource(
                            id = com.cybozu.garoon.mobile.strings.R.string.common_event_conflicting_icon_content_description,
                        ),
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.extendColors.yellow3,
                    )
                }
                // A single ellipsized line keeps long names from pushing the group line and
                // message down.
                Text(
                    text = user.displayName,
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // When the group name is null the line is left out entirely, so no blank space is
            // reserved.
            user.primaryGroupName?.let { primaryGroupName ->
                Text(
                    text = primaryGroupName,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // Modifier order matters: the 4 dp top padding comes before the background, so the gap
            // stays outside the tinted box, while the trailing 8 dp padding falls inside it around
            // the text.
            user.attendanceMessage?.let { attendanceMessage ->
                Text(
                    text = attendanceMessage,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth()
                        .background(
                            color = MaterialTheme.extendColors.neutral8,
                            shape = RoundedCornerShape(size = MaterialTheme.cornerRadius.subcontent),
                        )
                        .padding(8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
