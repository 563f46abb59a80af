/*
 * Compose previews for the attendance-check section of the schedule registry: a 24 dp spacer, the
 * section label, and ScheduleRsvp in both of its Boolean states. Each preview is private and
 * self-contained.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedBodyLarge
import com.cybozu.garoon.mobile.strings.R.string as StringRes

@Preview
@Composable
private fun SpacerPreview() {
    Spacer(Modifier.size(24.dp))
}

@Preview
@Composable
private fun AttendanceCheckLabelPreview() {
    Text(
        stringResource(StringRes.schedule_registry_attendance_check_label),
        style = MaterialTheme.typography.limitedBodyLarge(),
        color = MaterialTheme.colorScheme.onSurface
    )
}

@Preview
@Composable
private fun ScheduleRsvpTruePreview() {
    // Surface gives the row the theme's surface background and matching content colour.
    Surface {
        // fillMaxWidth stretches the row across the whole preview width.
        ScheduleRsvp(true, Modifier.fillMaxWidth())
    }
}

@Preview
@Composable
private fun ScheduleRsvpFalsePreview() {
    Surface {
        ScheduleRsvp(false, Modifier.fillMaxWidth())
    }
}
