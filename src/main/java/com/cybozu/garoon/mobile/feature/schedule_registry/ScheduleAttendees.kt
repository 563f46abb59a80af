/*
 * Draws a list row that sums up a schedule's attendees: a headline with how many there are, and
 * one line of their display names cut off with an ellipsis. The headline, names and icon are
 * passed as slots to ListItemIconTop. Two previews render it with three users and with an empty
 * list.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.strings.R as StringsR

@Composable
fun ScheduleAttendees(attendees: List<Attendee>, modifier: Modifier = Modifier) {
    ListItemIconTop(
        modifier = modifier,
        headlineContent = {
            Text(
                text = stringResource(StringsR.string.schedule_registry_participant_label, attendees.size),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
        },
        supportingContent = {
            Text(
                text = attendees.joinToString(
                    separator = stringResource(StringsR.string.schedule_registry_attendees_separator),
                ) { attendee ->
                    attendee.displayName
                },
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        leadingContent = ScheduleAttendeesLambdas.groupIconLambda,
    )
}

/**
 * Preview with three user attendees, showing the count and the joined names.
 */
@Composable
fun ScheduleAttendeesPreview() {
    GaroonMobileTheme {
        ScheduleAttendees(
            attendees = listOf(
                Attendee.User(
                    userId = UserId("0"),
                    displayName = "0000",
                ),
                Attendee.User(
                    userId = UserId("1"),
                    displayName = "0001",
                ),
                Attendee.User(
                    userId = UserId("2"),
                    displayName = "0002",
                ),
            ),
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Preview of the empty case: the count is zero and the names line is blank.
 */
@Composable
fun EmptyScheduleAttendeesPreview() {
    GaroonMobileTheme {
        ScheduleAttendees(
            attendees = emptyList(),
            modifier = Modifier.padding(16.dp),
        )
    }
}
