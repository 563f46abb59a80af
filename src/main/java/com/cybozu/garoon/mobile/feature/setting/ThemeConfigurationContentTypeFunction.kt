/*
 * Maps a list index to its item's content type through the given per-item lambda.
 */
package com.cybozu.garoon.mobile.feature.setting

class ThemeConfigurationContentTypeFunction(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(idx: Int): Any? = contentType(items[idx])
}
