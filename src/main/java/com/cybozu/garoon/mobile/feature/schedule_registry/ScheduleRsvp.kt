/*
 * Renders the attendance-check toggle row of the schedule registry form: a calendar icon, a label
 * and a GaroonSwitch at the trailing end. State is hoisted, so the switch shows the
 * useAttendanceCheck value the caller passes, and toggles are reported through
 * onUseAttendanceCheckChange.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.cybozu.garoon.mobile.core.designsystem.component.GaroonSwitch
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.strings.R

/**
 * Previews the switch in its on and off states, each in light and dark themes.
 */
@PreviewLightDark
@Composable
fun ScheduleRsvpPreview_Checked() {
    GaroonMobileTheme {
        ScheduleRsvp(
            useAttendanceCheck = true,
        )
    }
}

@PreviewLightDark
@Composable
fun ScheduleRsvpPreview_Unchecked() {
    GaroonMobileTheme {
        ScheduleRsvp(
            useAttendanceCheck = false,
        )
    }
}

/**
 * The default callback ignores toggles, so useAttendanceCheck only changes when the caller handles
 * the callback and passes the new value back in.
 */
@Composable
fun ScheduleRsvp(
    useAttendanceCheck: Boolean,
    modifier: Modifier = Modifier,
    onUseAttendanceCheckChange: (Boolean) -> Unit = {},
) {
    ListItem(
        headlineContent = {
            Text(text = stringResource(id = R.string.schedule_registry_attendance_check_label))
        },
        leadingContent = {
            Icon(
                imageVector = Icons.Outlined.CalendarToday,
                contentDescription = null,
            )
        },
        trailingContent = {
            GaroonSwitch(
                checked = useAttendanceCheck,
                onCheckedChange = onUseAttendanceCheckChange,
            )
        },
        modifier = modifier,
    )
}
