/*
 * Provides fixed Glance text styles for widgets, and an extension that caps how far the system
 * font scale can enlarge a style. The styles share normal weight and style and differ only in sp
 * size. The cap works by shrinking the declared size, so that after the system applies its own
 * scale the result matches the allowed maximum.
 */
package com.cybozu.garoon.mobile.core.designsystem_widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.LocalContext
import androidx.glance.text.FontStyle
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle
import com.cybozu.garoon.mobile.core.designsystem.theme.FontScale

object Typography {
    val titleSmall: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
    )

    val titleMedium: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
    )

    val bodySmall: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
    )

    val bodyMedium: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
    )

    val bodyLarge: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
    )

    val labelSmall: TextStyle = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
    )

    val labelMedium: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
    )

    val labelLarge: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
    )
}

/**
 * Rescales the font size so that the effective system font scale does not exceed [maxScale].
 */
@Composable
fun TextStyle.limitedScale(maxScale: FontScale): TextStyle {
    val context = LocalContext.current
    val currentScale = context.resources.configuration.fontScale
    val limitedScale = currentScale.coerceAtMost(maxScale.value)
    val originalFontSize = this.fontSize
    // With a font scale of 2.0 and a maxScale of 1.3, 16sp becomes 16×1.3/2.0 = 10.4sp, which
    // renders like 16sp at 1.3. At or below the cap, limitedScale equals currentScale and the size
    // stays the same. A null fontSize stays null.
    return this.copy(
        fontSize = originalFontSize?.times(limitedScale)?.div(currentScale)
    )
}
