/*
 * Compose previews for the shared-with section of the schedule registry: the group icon alone,
 * then ScheduleSharedWith with no attendees and with two users.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.cybozu.garoon.mobile.core.designsystem.R as CoreDesignSystemRes
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.schedule.Attendee

@Preview
@Composable
private fun GroupIconPreview() {
    // A null contentDescription marks the icon as decorative for accessibility services.
    Icon(
        painterResource(CoreDesignSystemRes.drawable.group_24px),
        contentDescription = null
    )
}

@Preview
@Composable
private fun EmptySharedWithPreview() {
    // Covers the empty case, where no attendees are passed in.
    ScheduleSharedWith(emptyList())
}

@Preview
@Composable
private fun SharedWithUsersPreview() {
    // Two users with distinct ids and display names show the list with more than one entry.
    ScheduleSharedWith(
        listOf(
            Attendee.User(
                UserId("0"),
                "User 0",
            ),
            Attendee.User(
                UserId("1"),
                "User 1",
            ),
        ),
    )
}
