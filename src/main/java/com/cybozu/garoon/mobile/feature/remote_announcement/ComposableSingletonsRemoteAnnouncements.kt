/*
 * Keeps composable lambdas as single shared instances: a close-button label styled for a
 * primary-colored button, sample screen content whose body repeats a four-character text 1000
 * times (a 4,000-character body) to exercise long text, and an empty slot.
 */
package com.cybozu.garoon.mobile.feature.remote_announcement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.model.announcement.RemoteAnnouncement
import com.cybozu.garoon.mobile.strings.R

internal object ComposableSingletonsRemoteAnnouncements {
    // Label shown inside the close button
    val closeButtonLabel: @Composable RowScope.() -> Unit = {
        val label = stringResource(id = R.string.remote_announcements_close_button_label)
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onPrimary,
        )
    }

    // Screen content with a long body text
    val remoteAnnouncementScreenPreview: @Composable () -> Unit = {
        RemoteAnnouncementScreen(
            RemoteAnnouncement(
                "2024-06-26-001",
                "title",
                "お知らせ".repeat(1000),
            ),
        )
    }

    /**
     * A no-op composable for slots that should render nothing.
     */
    val emptyContent: @Composable () -> Unit = {}
}
