/*
 * Supplies the app's light and dark color schemes to Glance widgets and exposes extra day/night
 * color pairs alongside GlanceTheme.
 */
package com.cybozu.garoon.mobile.core.designsystem.theme

import androidx.compose.runtime.Composable
import androidx.glance.GlanceTheme
import androidx.glance.color.ColorProvider
import androidx.glance.material3.ColorProviders

/**
 * Each entry pairs the light and dark value of one extended color, so Glance resolves it by the
 * widget's night mode.
 */
private val extendColorProviders =
    ExtendColorProviders(
        neutral2 = ColorProvider(lightExtendColors.neutral2, darkExtendColors.neutral2),
        neutral3 = ColorProvider(lightExtendColors.neutral3, darkExtendColors.neutral3),
        green3 = ColorProvider(lightExtendColors.green3, darkExtendColors.green3),
        garoonLogo = ColorProvider(lightExtendColors.garoonLogo, darkExtendColors.garoonLogo),
        yellow3 = ColorProvider(lightExtendColors.yellow3, darkExtendColors.yellow3),
    )

@Composable
fun GaroonMobileWidgetTheme(content: @Composable () -> Unit) {
    GlanceTheme(
        colors = ColorProviders(light = lightColorScheme, dark = darkColorScheme),
        content = content,
    )
}

/**
 * Returns the one shared instance and reads no composition state.
 */
val GlanceTheme.extendColors: ExtendColorProviders
    get() = extendColorProviders
