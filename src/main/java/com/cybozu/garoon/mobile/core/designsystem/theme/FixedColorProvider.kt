/*
 * Gives Glance color providers the same day and night color, so white and transparent never change
 * with the system theme.
 */
package com.cybozu.garoon.mobile.core.designsystem.theme

import androidx.compose.ui.graphics.Color
import androidx.glance.color.ColorProvider

// 色を固定で設定したい場合はこのクラスを利用する。
object FixedColorProvider {
    val White = ColorProvider(Color.White, Color.White) // 白固定
    val Transparent = ColorProvider(Color.Transparent, Color.Transparent) // 透過固定
}
