package com.cybozu.garoon.mobile.core.ui

import androidx.compose.ui.graphics.Color

/**
 * Iframe リンクカードの色
 *
 * @param background 背景色
 * @param link リンクテキスト色
 * @param description 説明文色
 */
data class IframeLinkCardColors(
    val background: Color,
    val link: Color,
    val description: Color,
)
