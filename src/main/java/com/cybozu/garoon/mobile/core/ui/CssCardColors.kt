package com.cybozu.garoon.mobile.core.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * CSS 出力用に [IframeLinkCardColors] を `#RRGGBB` 形式の [String] にした色の組み合わせ。
 *
 * @param background リンクカードの背景色
 * @param link リンクラベルの文字色
 * @param description 説明文の文字色
 */
internal data class CssCardColors(
    val background: String,
    val link: String,
    val description: String,
) {
    constructor(colors: IframeLinkCardColors) : this(
        background = colors.background.toCssHex(),
        link = colors.link.toCssHex(),
        description = colors.description.toCssHex(),
    )
}

/**
 * [Color] から CSS で使う16進色表現（`#RRGGBB`）を生成する。アルファ値は含めない。
 *
 * @receiver 文字列に変換する [Color]
 * @return `#RRGGBB` 形式の16進色表現の [String]
 */
private fun Color.toCssHex(): String =
    "#%06X".format(toArgb() and 0xFFFFFF)
