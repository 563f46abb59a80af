/*
 * Update-news entry with an icon and an optional summary and caption.
 */
package com.cybozu.garoon.mobile.core.model.updatenews

data class ImageUpdateNews(
    val iconType: UpdateNewsIconType,
    val summary: String?,
    val caption: String?,
) : UpdateNews
