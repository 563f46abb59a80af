/*
 * Holds the navigation argument key for the Cybozu-setting flag.
 */
package com.cybozu.garoon.mobile.feature.authentication.connection_setting

internal object Arguments {
    const val useCybozuSetting = "useCybozuSetting"
}
