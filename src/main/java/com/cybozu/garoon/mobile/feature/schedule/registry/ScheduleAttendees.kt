/*
 * Shows one Material 3 list row that sums up a schedule's attendees. The row has a group icon, a
 * headline label filled in with the attendee count, and a single line of display names joined by a
 * localized separator. The two previews wrap the row in the app theme, one with three users and
 * one with no attendees.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.strings.R

/** 参加者 / 参加者一覧を表示する。 */
@Composable
fun ScheduleAttendees(attendees: List<Attendee>, modifier: Modifier = Modifier) {
    // The headline gets attendees.size as its format argument, so the shown count always matches
    // the list. Names are joined in list order, and maxLines = 1 with an ellipsis keeps the row
    // one line tall however many names there are. The icon has no content description, so the text
    // carries the meaning.
    ListItem(
        headlineContent = {
            Text(
                stringResource(R.string.schedule_registry_participant_label, attendees.size),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
        },
        supportingContent = {
            Text(
                attendees.joinToString(
                    separator = stringResource(R.string.schedule_registry_attendees_separator),
                ) { it.displayName },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        leadingContent = {
            Icon(
                imageVector = Icons.Filled.Groups,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        },
        modifier = modifier,
    )
}

/**
 * Three users give a headline count of 3 and the supporting line "山田 一郎", separator, "川口 花子",
 * separator, "森 次郎".
 */
@Preview
@Composable
fun ScheduleAttendeesPreview() {
    GaroonMobileTheme {
        ScheduleAttendees(
            attendees = listOf(
                Attendee.User(
                    userId = UserId("1"),
                    displayName = "山田 一郎",
                ),
                Attendee.User(
                    userId = UserId("2"),
                    displayName = "川口 花子",
                ),
                Attendee.User(
                    userId = UserId("3"),
                    displayName = "森 次郎",
                ),
            ),
        )
    }
}

@Preview
@Composable
fun EmptyScheduleAttendeesPreview() {
    GaroonMobileTheme {
        // With an empty list the count is 0, and joinToString returns an empty supporting text.
        ScheduleAttendees(
            attendees = emptyList(),
        )
    }
}
