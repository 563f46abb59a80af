/*
 * Binds one time zone configuration to a select callback. The result is a no-argument action that
 * passes that configuration on.
 */
package com.cybozu.garoon.mobile.feature.setting

import com.cybozu.garoon.mobile.core.model.config.TimeZoneConfiguration

internal class TimeZoneConfigurationSelectAction(
    private val onConfigurationSelect: (TimeZoneConfiguration) -> Unit,
    private val configuration: TimeZoneConfiguration,
) : Function0<Unit> {
    override fun invoke() {
        onConfigurationSelect(configuration)
    }
}
