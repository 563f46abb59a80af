/*
 * Builds navigation routes for the connection-setting screen, carrying the Cybozu-setting flag as
 * a path argument.
 */
package com.cybozu.garoon.mobile.feature.authentication.connection_setting

internal object ConnectionSettingDestination {
    const val route = "ConnectionSetting/{${Arguments.useCybozuSetting}}"

    /**
     * Create a navigation destination
     */
    fun destination(useCybozuSetting: Boolean = false): String = "ConnectionSetting/$useCybozuSetting"
}
