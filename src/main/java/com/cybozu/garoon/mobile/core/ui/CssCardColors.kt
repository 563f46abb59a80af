package com.cybozu.garoon.mobile.core.ui

/**
 * Converts each colour to a CSS hex string once, at construction.
 */
internal class CssCardColors(colors: IframeLinkCardColors) {
    val background = colors.background.toCssHex()
    val link = colors.link.toCssHex()
    val description = colors.description.toCssHex()
}
