/*
 * Shows who a schedule is shared with as a single list row: a people icon, a headline, and a
 * one-line list of the members' display names. The headline's string resource is formatted with
 * the member count. The row keeps no state of its own, so everything it shows comes from
 * sharedWith each time it is composed. Two previews render it inside the app theme, once with an
 * empty list and once with three users.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.People
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.strings.R

@Composable
fun ScheduleSharedWith(sharedWith: List<ScheduleMember>, modifier: Modifier = Modifier) {
    // Suppose three members are named A, B and C. The headline is formatted with the count 3, and
    // the supporting text becomes A, separator, B, separator, C, where the separator comes from a
    // string resource. That text is cut to one line with an ellipsis. An empty list gives the
    // count 0 and an empty supporting line. The icon has a null content description, so
    // accessibility services treat it as decorative and skip it.
    ListItemIconTop(
        headlineContent = {
            Text(
                text = stringResource(
                    R.string.schedule_registry_follower_label,
                    sharedWith.size,
                ),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
        },
        modifier = modifier,
        supportingContent = {
            Text(
                text = sharedWith.joinToString(
                    separator = stringResource(
                        R.string.schedule_registry_attendees_separator,
                    ),
                ) { it.displayName },
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        leadingContent = {
            Icon(
                imageVector = Icons.Outlined.People,
                contentDescription = null,
            )
        },
    )
}

// region Previews

@Composable
@Preview("Empty")
fun EmptyScheduleSharedWithPreview() {
    // This covers the zero-count case, where joinToString produces an empty string for the
    // supporting text.
    GaroonMobileTheme {
        ScheduleSharedWith(sharedWith = emptyList())
    }
}

@Composable
@Preview("NotEmpty")
fun ScheduleSharedWithPreview() {
    GaroonMobileTheme {
        // Attendee.User values are accepted here as ScheduleMember entries. With three of them,
        // the separator appears between the names.
        ScheduleSharedWith(
            sharedWith = listOf(
                Attendee.User(UserId("1"), "群馬の太郎"),
                Attendee.User(UserId("2"), "大分の花子"),
                Attendee.User(UserId("3"), "四国の二郎"),
            )
        )
    }
}

// endregion Previews
