package com.cybozu.garoon.mobile.core.designsystem.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.cybozu.garoon.mobile.core.designsystem.R

/**
 * The app's own icons, loaded from its vector drawables.
 */
object GaroonMobileIcons {
    val Facility: ImageVector
        @Composable
        get() = ImageVector.vectorResource(R.drawable.chair_alt_24px)
}
