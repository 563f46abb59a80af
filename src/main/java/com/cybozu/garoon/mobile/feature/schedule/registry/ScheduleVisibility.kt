/*
 * Draws a list row whose trailing switch shows isPublic and reports each toggle through
 * onVisibilityChange, plus two previews of the on and off states inside the app theme. The row
 * keeps no state of its own, so the caller must feed the new value back into isPublic for the
 * switch to move.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonSwitch
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme

@Composable
fun ScheduleVisibility(
    modifier: Modifier = Modifier,
    isPublic: Boolean,
    onVisibilityChange: (Boolean) -> Unit = {},
) {
    // The headline and leading slots are given empty lambdas, so only the switch is drawn.
    ListItem(
        headlineContent = {},
        modifier = modifier,
        leadingContent = {},
        trailingContent = { GaroonSwitch(isPublic, onVisibilityChange) },
    )
}

@Preview(showBackground = true)
@Composable
fun ScheduleVisibilityPreview_Checked() {
    GaroonMobileTheme {
        // No callback is passed, so the default no-op handler runs and toggling in the preview
        // changes nothing.
        ScheduleVisibility(
            isPublic = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ScheduleVisibilityPreview_Unchecked() {
    GaroonMobileTheme {
        ScheduleVisibility(
            isPublic = false,
        )
    }
}
