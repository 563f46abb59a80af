/*
 * Groups three Dp corner radii for the app menu, content and subcontent into one theme value.
 */
package com.cybozu.garoon.mobile.core.designsystem.theme

import androidx.compose.ui.unit.Dp

data class CornerRadius(
    val appmenu: Dp,
    val content: Dp,
    val subcontent: Dp,
)
