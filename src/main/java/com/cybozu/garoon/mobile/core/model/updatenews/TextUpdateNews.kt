/*
 * Update-news entry grouped into named categories, each holding apps with an icon and info lines,
 * plus labelled links.
 */
package com.cybozu.garoon.mobile.core.model.updatenews

import java.net.URL

data class TextUpdateNews(val categories: List<Category>) : UpdateNews {
    data class Category(
        val name: String,
        val apps: List<App>,
        val links: List<Link>,
    )

    data class App(val iconType: UpdateNewsIconType, val name: String, val info: List<Info>)

    data class Info(val summary: String?, val caption: String?)

    /**
     * Holds a parsed java.net.URL rather than a raw string.
     */
    data class Link(val label: String, val url: URL)
}
