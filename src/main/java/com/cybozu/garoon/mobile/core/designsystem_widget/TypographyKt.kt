@file:JvmName("TypographyKt")

package com.cybozu.garoon.mobile.core.designsystem_widget

import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import androidx.glance.text.TextStyle
import com.cybozu.garoon.mobile.core.designsystem.theme.FontScale

/**
 * Rescales the font size so that the effective system font scale does not exceed [maxScale].
 */
@Composable
fun TextStyle.limitedScale(maxScale: FontScale): TextStyle {
    val context = LocalContext.current
    val currentScale = context.resources.configuration.fontScale
    val limitedScale = currentScale.coerceAtMost(maxScale.value)
    val originalFontSize = this.fontSize
    // Example: system scale 2.0 and max 1.5 turn 14sp into 10.5sp, rendered as 21sp. At or below
    // the max the size is unchanged; a null size stays null.
    return this.copy(
        fontSize = originalFontSize?.times(limitedScale)?.div(currentScale)
    )
}
