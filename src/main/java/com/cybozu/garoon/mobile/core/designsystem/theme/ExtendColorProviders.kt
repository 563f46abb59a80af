/*
 * Holds five additional Glance ColorProvider values, for neutral, green, yellow and logo colors,
 * as one immutable theme object.
 */
package com.cybozu.garoon.mobile.core.designsystem.theme

import androidx.glance.unit.ColorProvider

data class ExtendColorProviders(
    val neutral2: ColorProvider,
    val neutral3: ColorProvider,
    val green3: ColorProvider,
    val garoonLogo: ColorProvider,
    val yellow3: ColorProvider,
)
