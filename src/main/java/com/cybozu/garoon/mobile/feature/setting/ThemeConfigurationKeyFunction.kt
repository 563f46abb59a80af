/*
 * Maps a list index to the key that the given per-item key lambda returns.
 */
package com.cybozu.garoon.mobile.feature.setting

class ThemeConfigurationKeyFunction(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(idx: Int): Any = key(items[idx])
}
