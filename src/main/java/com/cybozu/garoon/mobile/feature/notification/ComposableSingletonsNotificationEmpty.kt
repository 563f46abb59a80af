/*
 * Previews NotificationEmpty, with no arguments, inside the app theme and a Surface.
 */
package com.cybozu.garoon.mobile.feature.notification

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme

@ComposablePreview
@Composable
private fun NotificationEmptyPreview() {
    GaroonMobileTheme {
        Surface {
            NotificationEmpty()
        }
    }
}
