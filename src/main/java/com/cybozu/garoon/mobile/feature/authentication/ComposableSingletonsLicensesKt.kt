/*
 * Stores one composable lambda that renders Licenses inside a Material 3 Surface.
 */
package com.cybozu.garoon.mobile.feature.authentication

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Shows [Licenses] on a [Surface].
 */
internal val licensesSurfaceContent: @Composable () -> Unit = {
    Surface {
        Licenses()
    }
}
