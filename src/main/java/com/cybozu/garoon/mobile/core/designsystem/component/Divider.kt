/*
 * Wraps the Material 3 HorizontalDivider with app defaults: a 1 dp line in the theme's extended
 * divider color, and either can be overridden per call.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors

@Composable
fun GaroonHorizontalDivider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.extendColors.extendedDivider,
    thickness: Dp = 1.dp,
) {
    // The arguments pass through unchanged, and no extra layout is added.
    HorizontalDivider(
        modifier = modifier,
        thickness = thickness,
        color = color,
    )
}
