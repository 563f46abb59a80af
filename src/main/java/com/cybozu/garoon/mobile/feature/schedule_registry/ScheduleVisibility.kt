/*
 * Renders a list row with a label, a leading icon and a trailing switch that shows whether a
 * schedule is public. The switch holds no value of its own; changes go out through a callback. Two
 * previews show the on and off states in light and dark themes.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Public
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

@Composable
fun ScheduleVisibility(
    isPublic: Boolean,
    modifier: Modifier = Modifier,
    onVisibilityChange: (Boolean) -> Unit = {},
) {
    // The switch gets isPublic as its checked value and reports taps through onVisibilityChange.
    // The caller therefore owns the state and must pass the new value back in. With the default
    // no-op callback, as in the previews, nothing is stored.
    ListItem(
        headlineContent = labelTextLambda,
        modifier = modifier,
        leadingContent = lockIconLambda,
        trailingContent = {
            GaroonSwitch(
                checked = isPublic,
                onCheckedChange = onVisibilityChange,
            )
        },
    )
}

// region Previews

@PreviewLightDark
@Composable
fun ScheduleVisibilityPreview_Checked() {
    // Both previews pass only isPublic and rely on the empty default callback.
    GaroonMobileTheme {
        ScheduleVisibility(
            isPublic = true,
        )
    }
}

@PreviewLightDark
@Composable
fun ScheduleVisibilityPreview_Unchecked() {
    GaroonMobileTheme {
        ScheduleVisibility(
            isPublic = false,
        )
    }
}

// endregion Previews
