/*
 * Draws only a downward-arrow icon, with no click handling of its own. Its accessibility label is
 * built from the attendee's name and group.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.strings.R

internal class AttendeeDownIconContent(
    private val attendee: Attendee
) :
    @Composable() (() -> Unit) {
    @Composable
    override operator fun invoke() {
        // The description string takes the display name and the primary group name. A null group
        // is turned into an empty string, so the format still receives two arguments.
        Icon(
            painter = painterResource(DesignSystemR.drawable.arrow_downward_24px),
            contentDescription = stringResource(
                R.string.user_selector_attendee_down_button_content_description,
                attendee.displayName,
                attendee.primaryGroupName.orEmpty()
            )
        )
    }
}
