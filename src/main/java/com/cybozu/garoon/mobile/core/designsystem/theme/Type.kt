/*
 * Caps text styles so the system font scale cannot enlarge them past a fixed rendered size. Each
 * limited helper takes one style from the current MaterialTheme typography and clamps its font
 * size and line height through a private function that divides the cap by LocalDensity's fontScale
 * and keeps the smaller value. limitedScale instead derives its cap from the style itself.
 */
package com.cybozu.garoon.mobile.core.designsystem.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Set of Material typography styles to start with
val Typography =
    Typography(
        bodyLarge =
            // Body/Large
            TextStyle(
                fontFamily = FontFamily.Default,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.5.sp,
            ),
    )

/**
 * Example at fontScale 2.0 with bodyLarge at 16sp/24sp: the font becomes min(16, 24/2) = 12sp and
 * the line height min(24, 32/2) = 16sp, which render like 24sp and 32sp at scale 1; at fontScale
 * 1.0 the style comes back unchanged.
 */
@Composable
fun Typography.limitedBodyLarge(
    maxFontSize: TextUnit = 24.sp,
    maxLineHeight: TextUnit = 32.sp,
): TextStyle {
    val textStyle = MaterialTheme.typography.bodyLarge
    return textStyle.copy(
        fontSize = maxSp(textStyle.fontSize, maxFontSize),
        lineHeight = maxLineHeight(textStyle.lineHeight, maxLineHeight),
    )
}

@Composable
fun Typography.limitedBodyMedium(
    maxFontSize: TextUnit = 24.sp,
    maxLineHeight: TextUnit = 32.sp,
): TextStyle {
    val textStyle = MaterialTheme.typography.bodyMedium
    return textStyle.copy(
        fontSize = maxSp(textStyle.fontSize, maxFontSize),
        lineHeight = maxLineHeight(textStyle.lineHeight, maxLineHeight),
    )
}

@Composable
fun Typography.limitedLabelLarge(
    maxFontSize: TextUnit = 18.sp,
    maxLineHeight: TextUnit = 26.sp,
): TextStyle {
    val textStyle = MaterialTheme.typography.labelLarge
    return textStyle.copy(
        fontSize = maxSp(textStyle.fontSize, maxFontSize),
        lineHeight = maxLineHeight(textStyle.lineHeight, maxLineHeight),
    )
}

@Composable
fun Typography.limitedLabelMedium(
    maxFontSize: TextUnit = 18.sp,
    maxLineHeight: TextUnit = 26.sp,
): TextStyle {
    val textStyle = MaterialTheme.typography.labelMedium
    return textStyle.copy(
        fontSize = maxSp(textStyle.fontSize, maxFontSize),
        lineHeight = maxLineHeight(textStyle.lineHeight, maxLineHeight),
    )
}

@Composable
fun Typography.limitedLabelSmall(
    maxFontSize: TextUnit = 18.sp,
    maxLineHeight: TextUnit = 26.sp,
): TextStyle {
    val textStyle = MaterialTheme.typography.labelSmall
    return textStyle.copy(
        fontSize = maxSp(textStyle.fontSize, maxFontSize),
        lineHeight = maxLineHeight(textStyle.lineHeight, maxLineHeight),
    )
}

/**
 * Limits the font size and line height with a given scale.
 *
 * This function is useful when limiting font size of typography in Material3 UI components
 * such as Dialog which has their own style by default.
 */
@Composable
fun TextStyle.limitedScale(scale: FontScale): TextStyle {
    // The cap is the style's own size times scale.value, so the rendered size tops out at that
    // multiple: 14sp with scale.value 1.3 at fontScale 2.0 gives min(14, 18.2/2) = 9.1sp.
    return this.copy(
        fontSize = maxSp(fontSize, fontSize * scale.value),
        lineHeight = maxLineHeight(lineHeight, lineHeight * scale.value),
    )
}

/**
 * Caps are divided by fontScale because sp are multiplied by it when drawn; the result is always
 * in sp, and reading LocalDensity needs composition.
 */
@Suppress("MagicNumber")
@Composable
private fun maxSp(
    value: TextUnit,
    max: TextUnit,
): TextUnit = minOf(value.value, max.value / LocalDensity.current.fontScale).sp

/**
 * Same clamp as maxSp, kept separate for line heights.
 */
@Suppress("MagicNumber")
@Composable
private fun maxLineHeight(
    value: TextUnit,
    max: TextUnit,
): TextUnit = minOf(value.value, max.value / LocalDensity.current.fontScale).sp
