/*
 * Sets the accessibility semantics of one time zone option. The option is announced as a radio
 * button and marked selected only when its configuration equals the current one.
 */
package com.cybozu.garoon.mobile.feature.setting

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import com.cybozu.garoon.mobile.core.model.config.TimeZoneConfiguration

internal class TimeZoneRadioSemantics(
    private val currentConfiguration: TimeZoneConfiguration,
    private val configuration: TimeZoneConfiguration,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(
        receiver: SemanticsPropertyReceiver,
    ) {
        receiver.role = Role.RadioButton
        // Both values are fixed at construction, so a new instance is needed when the current
        // configuration changes.
        receiver.selected = (currentConfiguration == configuration)
    }
}
